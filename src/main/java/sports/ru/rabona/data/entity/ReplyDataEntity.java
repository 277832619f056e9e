/*
 * Mutable holder for reply data. Gson fills the four annotated fields, and each has a setter so
 * code can change them after parsing.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

public class ReplyDataEntity {

    /**
     * The JSON key is isModerator in camel case, unlike the snake_case keys used elsewhere.
     */
    @SerializedName("isModerator") private boolean isModerator;
    @SerializedName("style") private String style;
    @SerializedName("comment") private ReplyCommentEntity comment;
    /**
     * user_id is a String here, while CommentEntity reads user_id as a long.
     */
    @SerializedName("user_id") private String userId;

    public ReplyCommentEntity getComment() {
        return comment;
    }

    public void setComment(ReplyCommentEntity comment) {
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
