/*
 * Holds one post as it appears in a post list. The annotated fields are parsed by Gson and
 * read-only. Unlike PostEntity, it carries the post's comments inline but has no blog subtitle,
 * _jext, article id, category name or related ids. The unannotated display fields and their
 * setters mirror PostEntity, so code that fills one can fill the other the same way, and Gson also
 * fills them from any JSON key equal to the field name.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostsEntity {

    @SerializedName("id")
    private int id;

    @SerializedName("blog_id")
    private int blogId;

    @SerializedName("blog_name")
    private String blogName;

    @SerializedName("blog_title")
    private String blogTitle;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("category_id")
    private long categoryId;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("posted_time")
    private long postedTime;

    @SerializedName("comment_count")
    private int commentCount;

    /**
     * Inline comments as CommentEntity objects. Nothing here ties their number to comment_count,
     * and the list is null when the key is absent.
     */
    @SerializedName("comments")
    private ArrayList<CommentEntity> comments;

    @SerializedName("rate_plus")
    private int ratePlus;

    @SerializedName("rate_minus")
    private int rateMinus;

    @SerializedName("can_vote")
    private boolean canVote;

    @SerializedName("rate_total")
    private int rateTotal;

    @SerializedName("link")
    private String link;

    @SerializedName("inter_cont")
    private int interCont;

    @SerializedName("hot")
    private boolean hot;

    /**
     * The same OnShareEntity counts as in PostEntity, null when absent.
     */
    @SerializedName("share")
    private OnShareEntity share;

    /**
     * Starts false and changes only through setImage, unless the JSON has an image key; frame
     * below behaves the same way.
     */
    private boolean image = false;

    private String url;

    private boolean frame = false;

    private String contentType;

    /**
     * total, coubCorrection, height and width stay 0 until they are set.
     */
    private int total;

    private int coubCorrection;

    private int height;

    private int width;

    public int getId() {
        return id;
    }

    public int getBlogId() {
        return blogId;
    }

    public String getBlogName() {
        return blogName;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getPostedTime() {
        return postedTime;
    }

    public int getCommentCount() {
        return commentCount;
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

    public int getInterCont() {
        return interCont;
    }

    public boolean isHot() {
        return hot;
    }

    public ArrayList<CommentEntity> getComments() {
        return comments;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFrame(boolean frame) {
        this.frame = frame;
    }

    public boolean isFrame() {
        return frame;
    }

    public boolean isImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public int getCoubCorrection() {
        return coubCorrection;
    }

    public void setCoubCorrection(int coubCorrection) {
        this.coubCorrection = coubCorrection;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public OnShareEntity getShare() {
        return share;
    }

    /**
     * Prints only the title, so two different posts with the same title log identically.
     */
    @Override
    public String toString() {
        return "PostsEntity{" +
                "title='" + title + '\'' +
                '}';
    }
}
