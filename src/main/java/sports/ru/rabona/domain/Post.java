/*
 * Mutable domain model of a single post with its blog and category context, author, counts, votes,
 * media flags and sizes, and share data. Every value is stored through its own setter with no
 * validation and nothing derived, so each field holds Java's default of 0, false or null until
 * set. Compared with PostsData it adds blogSubTitle, articleId, categoryName and jext and holds no
 * comment list.
 */
package sports.ru.rabona.domain;

public class Post {

    /**
     * id and blogId are int while categoryId, userId and articleId are long, so an id copied into
     * a long widens silently but the reverse needs a cast that can truncate.
     */
    private int id;
    private int blogId;
    private String blogName;
    private String blogTitle;
    private String blogSubTitle;
    private String title;
    private String content;
    private long categoryId;
    private long userId;
    private String userName;
    /**
     * A raw long kept as given; no unit conversion or formatting happens here.
     */
    private long postedTime;
    /**
     * A stored number, not the size of any list, since this class holds no comments.
     */
    private int commentCount;
    /**
     * Not computed from ratePlus and rateMinus: after setRatePlus(10) with rateMinus 4 and
     * rateTotal 5, rateTotal still reads 5 until setRateTotal is called.
     */
    private int rateTotal;
    private long articleId;
    private String categoryName;
    private String jext;
    private int ratePlus;
    private int rateMinus;
    /**
     * Only a stored flag; setting ratePlus or rateMinus does not change it.
     */
    private boolean canVote;
    /**
     * link and url are two separate strings; neither is derived from the other.
     */
    private String link;
    private int interCont;
    private boolean hot;
    private String url;
    /**
     * image and frame are independent booleans, so both can be true at once and nothing here
     * chooses between them.
     */
    private boolean image;
    private boolean frame;
    private String contentType;
    /**
     * A separate int from commentCount and rateTotal; no setter updates it alongside them.
     */
    private int total;
    private int coubCorrection;
    /**
     * width and height stay 0 until set, so code that divides one by the other, for example height
     * 0 giving an int division by zero, must check first.
     */
    private int width;
    private int height;
    /**
     * May be null until setShare is called.
     */
    private OnShareData share;

    /**
     * Getters and setters below only read and write their field, so any check on a value has to
     * happen in the caller.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public String getBlogName() {
        return blogName;
    }

    public void setBlogName(String blogName) {
        this.blogName = blogName;
    }

    public String getBlogTitle() {
        return blogTitle;
    }

    public void setBlogTitle(String blogTitle) {
        this.blogTitle = blogTitle;
    }

    public String getBlogSubTitle() {
        return blogSubTitle;
    }

    public void setBlogSubTitle(String blogSubTitle) {
        this.blogSubTitle = blogSubTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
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

    public long getPostedTime() {
        return postedTime;
    }

    public void setPostedTime(long postedTime) {
        this.postedTime = postedTime;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getRateTotal() {
        return rateTotal;
    }

    public void setRateTotal(int rateTotal) {
        this.rateTotal = rateTotal;
    }

    public long getArticleId() {
        return articleId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getJext() {
        return jext;
    }

    public void setJext(String jext) {
        this.jext = jext;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getInterCont() {
        return interCont;
    }

    public void setInterCont(int interCont) {
        this.interCont = interCont;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isImage() {
        return image;
    }

    public void setImage(boolean image) {
        this.image = image;
    }

    public boolean isFrame() {
        return frame;
    }

    public void setFrame(boolean frame) {
        this.frame = frame;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCoubCorrection() {
        return coubCorrection;
    }

    public void setCoubCorrection(int coubCorrection) {
        this.coubCorrection = coubCorrection;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public OnShareData getShare() {
        return share;
    }

    public void setShare(OnShareData share) {
        this.share = share;
    }
}
