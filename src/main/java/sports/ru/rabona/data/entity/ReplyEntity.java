/*
 * Gson envelope for a reply response: a status, a ReplyDataEntity payload under "data", a list of
 * message strings and free-form error_data kept as a JsonElement. It has the same envelope keys as
 * AddedCommentEntity minus style, isModerator and user_id.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ReplyEntity {

    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ReplyDataEntity data;
    @SerializedName("message")
    private List<String> message;
    @SerializedName("error_data")
    private JsonElement errorData;

    public String getStatus() {
        return status;
    }

    public ReplyDataEntity getData() {
        return data;
    }

    public List<String> getMessage() {
        return message;
    }

    public JsonElement getErrorData() {
        return errorData;
    }
}
