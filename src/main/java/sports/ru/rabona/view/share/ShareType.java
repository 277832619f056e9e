/*
 * Share targets. Each carries the lowercase network string that toString returns and that
 * SharePresenter sends to the API.
 */
package sports.ru.rabona.view.share;

public enum ShareType {

    WHATSAPP("whatsapp"),
    FACEBOOK("facebook"),
    INSTAGRAM("instagram"),
    TWITTER("twitter"),
    OTHER("other");

    private final String type;

    ShareType(String type) {
        this.type = type;
    }

    @Override public String toString() {
        return type;
    }

}
