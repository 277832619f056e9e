/*
 * Comment status that Gson maps from the strings success and fail.
 */
package sports.ru.rabona.business;

import com.google.gson.annotations.SerializedName;

public enum CommentStatusEnum {
    @SerializedName("success")
    SUCCESS,
    @SerializedName("fail")
    FAIL
}
