/*
 * Gson target for the "parent_info" object nested in ReplyCommentEntity: the referenced comment's
 * id, its author's id and name, and its text.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

public class ParentInfoEntity {

    /**
     * id is an int, so a JSON number beyond int range fails to parse, while user_id below is a
     * long.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("user_name")
    private String userName;
    @SerializedName("content")
    private String content;

    public int getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
