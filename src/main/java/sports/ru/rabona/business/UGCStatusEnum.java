/*
 * UGC status that Gson maps from the strings active and inactive.
 */
package sports.ru.rabona.business;

import com.google.gson.annotations.SerializedName;

public enum UGCStatusEnum {
    @SerializedName("active")
    ACTIVE,
    @SerializedName("inactive")
    INACTIVE
}
