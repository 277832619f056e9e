package sports.ru.rabona.business.model;

import com.google.gson.annotations.SerializedName;

/**
 * App holds one in memory. getCurrentUser returns null until setUser is called.
 */
public class UserModel {
    @SerializedName("nick")
    public String nick;
    @SerializedName("avatar")
    public String avatar;
}
