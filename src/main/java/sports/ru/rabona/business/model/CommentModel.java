/*
 * Gson model of one comment on a blog post: its id, posted time as a long, the author's name and
 * avatar, plus-minus rating counts and the content text.
 */
package sports.ru.rabona.business.model;

import com.google.gson.annotations.SerializedName;

public class CommentModel {
    @SerializedName("id")
    public int id;
    @SerializedName("posted_time")
    public long postedTime;
    @SerializedName("user_name")
    public String userName;
    @SerializedName("user_avatar")
    public String userAvatar;
    @SerializedName("rate_total")
    public int rateTotal;
    @SerializedName("rate_plus")
    public int ratePlus;
    @SerializedName("rate_minus")
    public int rateMinus;
    @SerializedName("content")
    public String content;
}
