/*
 * Holds a ReplyCommentModel, a style string, a moderator flag and a user id, with plain getters
 * and setters and no checks.
 */
package sports.ru.rabona.presentation;

public class ReplyDataModel {

    private ReplyCommentModel comment;
    private String style;
    private boolean isModerator;
    /**
     * Held as a String, while CommentModel keeps userId as a long, so moving an id between them
     * needs a parse or format.
     */
    private String userId;

    public ReplyCommentModel getComment() {
        return comment;
    }

    public void setComment(ReplyCommentModel comment) {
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

    public void setIsModerator(boolean isModerator) {
        this.isModerator = isModerator;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
