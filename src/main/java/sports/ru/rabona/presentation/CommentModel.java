/*
 * Mutable bean for one comment, holding ids, author details, content, posting time and rating
 * counts, plus three view-state flags: anim, showComment and badComment. Every field has a plain
 * getter and setter, with no checks and no derived values. Nothing here ties the rating fields to
 * each other.
 */
package sports.ru.rabona.presentation;

public class CommentModel {

    /**
     * The comment id is an int, while blogPostId and userId are longs.
     */
    private int id;

    /**
     * Both ids start at 0, which is also the long default, so an id that is never set reads as 0.
     */
    private long blogPostId = 0;
    private long userId = 0;
    private String userName;
    private String userAvatar;
    private int userBalls;
    private String content;
    private long postedTime;
    /**
     * Stored apart from ratePlus and rateMinus, and nothing recomputes it. For example, setting
     * ratePlus to 5 and rateMinus to 2 leaves rateTotal at its prior value.
     */
    private int rateTotal;
    private int ratePlus;
    private int rateMinus;
    private boolean canVote;
    /**
     * This stays null until setParentInfo is called, so callers must handle a null from
     * getParentInfo.
     */
    private ParentInfoModel parentInfo;

    /**
     * anim, showComment and badComment all start false and change only through their setters.
     */
    private boolean anim;
    private boolean showComment = false;
    private boolean badComment = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getBlogPostId() {
        return blogPostId;
    }

    public void setBlogPostId(long blogPostId) {
        this.blogPostId = blogPostId;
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

    public int getUserBalls() {
        return userBalls;
    }

    public void setUserBalls(int userBalls) {
        this.userBalls = userBalls;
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

    public int getRateTotal() {
        return rateTotal;
    }

    public void setRateTotal(int rateTotal) {
        this.rateTotal = rateTotal;
    }

    public int getRatePlus() {
        return ratePlus;
    }

    public void setRatePlus(int ratePlus) {
        this.ratePlus = ratePlus;
    }

    public int getRateMinus() {
        return rateMinus;
    }

    public void setRateMinus(int rateMinus) {
        this.rateMinus = rateMinus;
    }

    public boolean isCanVote() {
        return canVote;
    }

    public void setCanVote(boolean canVote) {
        this.canVote = canVote;
    }

    public ParentInfoModel getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ParentInfoModel parentInfo) {
        this.parentInfo = parentInfo;
    }

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    /**
     * Prints only content, so two comments with the same text give the same string; ids, author
     * and counts are left out.
     */
    @Override
    public String toString() {
        return "CommentModel{"
                + "content='" + content + '\''
                + '}';
    }

    public boolean isAnim() {
        return anim;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public boolean isBadComment() {
        return badComment;
    }

    public void setBadComment(boolean badComment) {
        this.badComment = badComment;
    }
}
