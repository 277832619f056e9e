/*
 * Gson model of an add-post reply: a nullable post id string and a blog id.
 */
package sports.ru.rabona.business.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AddPostModel {
    @SerializedName("post_id")
    @Nullable
    public String postId;

    @SerializedName("blog_id")
    public int blogId;
}
