/*
 * Wraps the answer to a reply: a status string, the nested ReplyDataModel and a list of message
 * strings, set by ReplyModelDataMapper. data is null whenever the domain reply carried no data.
 */
package sports.ru.rabona.presentation;

import java.util.List;

public class ReplyModel {

    private String status;
    private ReplyDataModel data;
    private List<String> message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ReplyDataModel getData() {
        return data;
    }

    public void setData(ReplyDataModel data) {
        this.data = data;
    }

    public List<String> getMessage() {
        return message;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }
}
