/*
 * Gson wrapper that holds the single comment object under data.
 */
package sports.ru.rabona.business.model;

import com.google.gson.annotations.SerializedName;

public class DataCommentModel {
    @SerializedName("comment")
    public CommentModel comment;
}
