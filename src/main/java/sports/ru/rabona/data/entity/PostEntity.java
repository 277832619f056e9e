/*
 * Holds one blog post in two layers. Fields with @SerializedName are filled by Gson from the post
 * JSON and have only getters. image, url, frame, contentType, total, coubCorrection, height and
 * width have setters so other code can fill them after parsing. Gson does not skip that second
 * group: without an annotation it matches a JSON key equal to the Java field name, so a reply
 * containing a url key fills url directly. The implicit no-argument constructor runs, so image and
 * frame start false, and later set calls overwrite whatever parsing left.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostEntity {

    @SerializedName("id")
    private int id;

    @SerializedName("blog_id")
    private int blogId;

    @SerializedName("blog_name")
    private String blogName;

    @SerializedName("blog_title")
    private String blogTitle;

    @SerializedName("blog_subtitle")
    private String blogSubTitle;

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

    @SerializedName("rate_total")
    private int rateTotal;

    @SerializedName("article_id")
    private long articleId;

    @SerializedName("category_name")
    private String categoryName;

    /**
     * The _jext value is kept as a raw string; nothing in this class parses it.
     */
    @SerializedName("_jext")
    private String jext;

    @SerializedName("rate_plus")
    private int ratePlus;

    @SerializedName("rate_minus")
    private int rateMinus;

    @SerializedName("can_vote")
    private boolean canVote;

    @SerializedName("link")
    private String link;

    @SerializedName("inter_cont")
    private int interCont;

    @SerializedName("hot")
    private boolean hot;

    /**
     * related is a list of boxed Integers, null if the key is absent, and the same list is handed
     * to every caller.
     */
    @SerializedName("related")
    private ArrayList<Integer> related;

    /**
     * Per-network share counts, null when the post JSON has no share object.
     */
    @SerializedName("share")
    private OnShareEntity share;

    /**
     * Starts false. setImage and isImage are its only accessors, and frame works the same way
     * through setFrame and isFrame.
     */
    private boolean image = false;

    private String url;

    private boolean frame = false;

    private String contentType;

    /**
     * total, coubCorrection, height and width stay 0 until their setters run or a JSON key with
     * the same name is present.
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

    /**
     * Reads the blog_subtitle key, which PostsEntity does not map.
     */
    public String getBlogSubTitle() {
        return blogSubTitle;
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

    public long getArticleId() {
        return articleId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getJext() {
        return jext;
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

    public String getLink() {
        return link;
    }

    public int getInterCont() {
        return interCont;
    }

    public boolean isHot() {
        return hot;
    }

    public ArrayList<Integer> getRelated() {
        return related;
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
}
