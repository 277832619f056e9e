/*
 * Gson wrapper that holds the blogpostcomments array as a CommentModel list.
 */
package sports.ru.rabona.business.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentListModel {
    @SerializedName("blogpostcomments")
    public List<CommentModel> blogPostComments;
}
