/*
 * Gson target for a page of posts: total_count plus the blogposts array as PostsEntity items. The
 * list is null when the key is absent and is handed out without copying.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PostListEntity {

    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("blogposts")
    private ArrayList<PostsEntity> postList;

    public ArrayList<PostsEntity> getPostList() {
        return postList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
