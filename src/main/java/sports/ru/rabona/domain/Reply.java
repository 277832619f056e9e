/*
 * Mutable domain version of ReplyEntity: a status, a ReplyData payload, a message list and
 * error_data kept as a Gson JsonElement. Setters let another layer fill it; the class does not
 * interpret status, and nothing stops data and errorData both being set or both being null.
 */
package sports.ru.rabona.domain;

import com.google.gson.JsonElement;
import java.util.List;

public class Reply {

    private String status;
    private ReplyData data;
    private List<String> message;
    private JsonElement errorData;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ReplyData getData() {
        return data;
    }

    public void setData(ReplyData data) {
        this.data = data;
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
