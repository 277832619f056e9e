/*
 * Mutable domain model of one comment: its id and post id, author name, avatar and user id, text,
 * posting time, vote tallies, a vote flag and an optional parent reference. It is a plain holder
 * with no checks; each value is set on its own, so nothing here keeps the vote counts consistent
 * with one another.
 */
package sports.ru.rabona.domain;

public class Comment {

    /**
     * id is an int while blogPostId and userId are long, so copying between them needs care with
     * narrowing casts.
     */
    private int id;
    private long blogPostId;
    private long userId;
    private String userName;
    private String userAvatar;
    private int userBalls;
    private String content;
    private long postedTime;
    /**
     * Not computed from ratePlus and rateMinus: if ratePlus goes from 7 to 8 with rateMinus 2 and
     * rateTotal 5, rateTotal stays 5 until setRateTotal is called.
     */
    private int rateTotal;
    private int ratePlus;
    private int rateMinus;
    /**
     * A stored flag only; changing the vote counts does not touch it.
     */
    private boolean canVote;
    /**
     * No default is set, so this stays null until setParentInfo is called and readers must handle
     * null.
     */
    private ParentInfo parentInfo;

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

    public ParentInfo getParentInfo() {
        return parentInfo;
    }

    public void setParentInfo(ParentInfo parentInfo) {
        this.parentInfo = parentInfo;
    }
}
