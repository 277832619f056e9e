/*
 * Holds the parsed JSON response that carries a newly created comment: a status, the comment under
 * "data", a style string, a moderator flag, a user id, message strings and raw error data. Gson
 * fills the private fields by reflection through the @SerializedName keys, and only getters are
 * exposed.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AddedCommentEntity {

    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private AddedDataCommentEntity data;
    @SerializedName("style")
    private String style;
    @SerializedName("isModerator")
    private boolean isModerator;
    /**
     * user_id is read as a String here but as a long in ReplyCommentEntity and ParentInfoEntity,
     * so comparing these ids needs a conversion.
     */
    @SerializedName("user_id")
    private String userId;
    @SerializedName("message")
    private List<String> message;
    @SerializedName("error_data")
    private JsonElement errorData;

    public String getStatus() {
        return status;
    }

    public AddedDataCommentEntity getData() {
        return data;
    }

    public String getStyle() {
        return style;
    }

    public boolean isModerator() {
        return isModerator;
    }

    public String getUserId() {
        return userId;
    }

    public List<String> getMessage() {
        return message;
    }

    public JsonElement getErrorData() {
        return errorData;
    }
}
