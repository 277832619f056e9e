/*
 * Gson target for a page of comments: total_count plus the blogpostcomments array, which is null
 * if the key is missing. getCommentList returns that same list, so any change a caller makes to it
 * is shared with every other holder of this entity.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentListEntity {

    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("blogpostcomments")
    private ArrayList<CommentEntity> commentList;

    public ArrayList<CommentEntity> getCommentList() {
        return commentList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
