/*
 * Gson target for a generated user: a result flag, a nickname and an avatar string, each left at
 * its default (false or null) when the reply omits it.
 */
package sports.ru.rabona.data.entity;

import com.google.gson.annotations.SerializedName;

public class RandomUserEntity {

    @SerializedName("result")
    private boolean result;

    @SerializedName("nick")
    private String nick;

    @SerializedName("avatar")
    private String avatar;

    public boolean isResult() {
        return result;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
