/*
 * Bundles a ReplyComment with a style string, a moderator flag and a user id, all stored as plain
 * settable fields with no logic.
 */
package sports.ru.rabona.domain;

public class ReplyData {

    private ReplyComment comment;
    private String style;
    private boolean isModerator;
    private String userId;

    public ReplyComment getComment() {
        return comment;
    }

    public void setComment(ReplyComment comment) {
        this.comment = comment;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public boolean isModerator() {
        return isModerator;
    }

    /**
     * The flag stays false until this setter runs.
     */
    public void setIsModerator(boolean moderator) {
        isModerator = moderator;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
