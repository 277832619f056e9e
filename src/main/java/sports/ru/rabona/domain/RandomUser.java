/*
 * Holds a nick, an avatar string and a boolean result, each set on its own; nothing ties result to
 * whether nick and avatar have been set, so they may be null.
 */
package sports.ru.rabona.domain;

public class RandomUser {

    private String nick;
    private String avatar;
    private boolean result;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
