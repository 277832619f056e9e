/*
 * Passes one parameter map to each GA Tracker in mTrackers, in list order. The constructor fetches
 * the shared GoogleAnalytics instance and hands it to build, and send reaches only the trackers
 * held in the list.
 */
package sports.ru.rabona.analytics;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GAWrapper {
    private final List<Tracker> mTrackers = new ArrayList<>();

    public GAWrapper(Context context) {
        final com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(context);
        build(analytics);
    }

    private void build(com.google.android.gms.analytics.GoogleAnalytics analytics) {

    }

    private void trackScreen(Map<String, String> params) {
        send(params);
    }

    public void send(Map<String, String> params) {
        for (Tracker tracker : mTrackers) {
            tracker.send(params);
        }
    }
}
