/*
 * Builds an HTML-formatted report body from a content URL, a locale and a token. It adds fixed app
 * details and the device's Android release and model.
 */
package sports.ru.rabona.view.utils;

import android.os.Build;

public class UGCUtils {
    public static String getMessage(String url, String token, String locale) {
        return "<b>Content URL</b>: " + url +
                "<br><b>Locale</b>: " + locale +
                "<br><b>User device and app info</b><br>App version: 3.0" +
                "<br>Package name: com.rabona" +
                "<br>Android version: " + Build.VERSION.RELEASE +
                "<br>Device: " + Build.MODEL +
                "<br>Token: " + token;
    }
}
