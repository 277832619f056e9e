/*
 * Supplies a screen label string that callers attach to analytics events.
 */
package sports.ru.rabona.view.analytics;

public interface AnalyticsListener {
    String getScreenAnalytics();
}
