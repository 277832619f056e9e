/*
 * Holds one shared string constant, APP_SCREEN, and has no behavior.
 */
package sports.ru.rabona.analytics;

public class GoogleAnalytics {
    public static final String APP_SCREEN = "App_Screen";
}
