/*
 * Gson model of an add-comment reply: a status, message strings that default to an empty list, and
 * the created comment under data.
 */
package sports.ru.rabona.business.model;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import sports.ru.rabona.business.CommentStatusEnum;

public class AddCommentModel {
    @SerializedName("status")
    public CommentStatusEnum status;
    @SerializedName("message")
    public List<String> message = Collections.emptyList();

    @SerializedName("data")
    public DataCommentModel data;
}
