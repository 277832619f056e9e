/*
 * Gson target for one comment: the converter fills the private fields by reflection from the
 * annotated JSON keys, and the class exposes them read-only. A key absent from the JSON leaves its
 * field at the Java default, so numbers read 0, canVote reads false, and the strings and
 * parentInfo read null.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

public class CommentEntity {

    @SerializedName("id")
    private int id;

    /**
     * The post id is a long here, while the post entities use an int id.
     */
    @SerializedName("blogpost_id")
    private long blogPostId;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_avatar")
    private String userAvatar;

    @SerializedName("user_balls")
    private int userBalls;

    @SerializedName("content")
    private String content;

    @SerializedName("posted_time")
    private long postedTime;

    /**
     * rate_total, rate_plus and rate_minus are stored as sent; nothing in this class checks that
     * the total agrees with plus and minus.
     */
    @SerializedName("rate_total")
    private int rateTotal;

    @SerializedName("rate_plus")
    private int ratePlus;

    @SerializedName("rate_minus")
    private int rateMinus;

    @SerializedName("can_vote")
    private boolean canVote;

    @SerializedName("parent_info")
    private ParentInfoEntity parentInfo;

    public int getId() {
        return id;
    }

    public long getBlogPostId() {
        return blogPostId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserBalls() {
        return userBalls;
    }

    public String getContent() {
        return content;
    }

    public long getPostedTime() {
        return postedTime;
    }

    public int getRateTotal() {
        return rateTotal;
    }

    public int getRatePlus() {
        return ratePlus;
    }

    public int getRateMinus() {
        return rateMinus;
    }

    public boolean isCanVote() {
        return canVote;
    }

    public ParentInfoEntity getParentInfo() {
        return parentInfo;
    }
}
