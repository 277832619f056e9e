/*
 * Mutable domain counterpart of AddedCommentEntity with the same seven values, except that data is
 * a CommentData. Setters let another layer fill it; the class only stores and returns values.
 */
package sports.ru.rabona.domain;

import com.google.gson.JsonElement;
import java.util.List;

public class AddedComment {

    private String status;
    private CommentData data;
    private String style;
    private boolean isModerator;
    private String userId;
    private List<String> message;
    /**
     * Still a Gson JsonElement, so this domain class depends on Gson for this one field.
     */
    private JsonElement errorData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CommentData getData() {
        return data;
    }

    public void setData(CommentData data) {
        this.data = data;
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
     * The setter is named setIsModerator while the getter is isModerator(), so JavaBeans
     * introspection does not pair them as one "moderator" property.
     */
    public void setIsModerator(boolean isModerator) {
        this.isModerator = isModerator;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getMessage() {
        return message;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }

    public JsonElement getErrorData() {
        return errorData;
    }

    public void setErrorData(JsonElement errorData) {
        this.errorData = errorData;
    }
}
