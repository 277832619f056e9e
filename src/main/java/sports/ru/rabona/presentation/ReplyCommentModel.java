/*
 * Holds one comment from the answer to a posted reply, copied field by field from the domain
 * ReplyComment by ReplyModelDataMapper. The author's id, name and avatar, the text and the posted
 * time sit beside the id and class of the object it belongs to, and parentInfo carries a
 * ParentInfoModel with its own id, user and content. Values are stored as given; nothing is
 * validated.
 */
package sports.ru.rabona.presentation;

public class ReplyCommentModel {

    private int id;
    /**
     * Spelled oblectId here and in the domain getter the mapper reads, so renaming it means
     * renaming the accessors ReplyModelDataMapper calls too.
     */
    private long oblectId;
    private String objectClass;
    private long userId;
    private String userName;
    private String userAvatar;
    private String content;
    private long postedTime;
    /**
     * Null when the mapped comment had no parent info, because
     * CommentListModelDataMapper.transform returns null for null input.
     */
    private ParentInfoModel parentInfo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getOblectId() {
        return oblectId;
    }

    public void setOblectId(long oblectId) {
        this.oblectId = oblectId;
    }

    public String getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(String objectClass) {
        this.objectClass = objectClass;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPostedTime() {
        return postedTime;
    }

    public void setPostedTime(long postedTime) {
        this.postedTime = postedTime;
    }

    public ParentInfoModel getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ParentInfoModel parentInfo) {
        this.parentInfo = parentInfo;
    }
}
