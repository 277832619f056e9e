/*
 * Gson wrapper for the blogposts array of PostModel; the list may be null.
 */
package sports.ru.rabona.business.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogPostsModel {
    @SerializedName("blogposts")
    @Nullable
    public List<PostModel> blogPosts;
}
