/*
 * Maps a language code to one of three feed locale codes.
 */
package sports.ru.rabona.view.utils;

import android.support.annotation.NonNull;

public class LocaleUtils {
    @NonNull public static String getFeedLocale(String language) {
        // Russian-group codes give RU and "es" gives ES. Anything else, null included, gives EN:
        // "kk" yields RU, "de" yields EN. Matching is case-sensitive.
        return isRusLocale(language) ? "RU" : isSpanishLocale(language) ? "ES" : "EN";
    }

    private static boolean isRusLocale(String language) {
        return "ru".equals(language) || "az".equals(language) || "be".equals(language) || "kk".equals(language) ||
                "ky".equals(language) || "uk".equals(language);
    }

    private static boolean isSpanishLocale(String language) {
        return "es".equals(language);
    }
}
