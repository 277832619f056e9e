/*
 * Moderation mode that Gson maps from the JSON strings post and pre.
 */
package sports.ru.rabona.business;

import com.google.gson.annotations.SerializedName;

public enum ModerationEnum {
    @SerializedName("post")
    POST,
    @SerializedName("pre")
    PRE
}
