/*
 * Reports each screen view, user property and event to both a Google Analytics tracker and
 * AppMetrica. The GA tracker is passed in by App.getAnalytics. The constructor activates
 * AppMetrica itself, using the key from resources, so an instance should only be created after
 * App.onCreate has set the instance. Each AppMetrica report uses a fixed event name with a small
 * key/value map.
 */
package sports.ru.rabona.analytics;

import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.HashMap;
import java.util.Map;

import sports.ru.rabona.App;
import sports.ru.rabona.R;

public class Analytics {

    private static final String PROPERTY_NAME_YM = "property_name";

    private static final String PROPERTY_VALUE_YM = "property_value";

    private static final String EVENT_NAME_YM = "event_name";

    private static final String EVENT_VALUE_YM = "event_value";

    private static final String SCREEN_NAME_YM = "screen_name";

    private static final String MESSAGE_YM = "Event";

    private static final String PROPERTY_YM = "UserProperty";

    private static final String SCREEN_YM = "ScreenView";

    private Tracker mGATracker;

    /**
     * Activation, referrer receiver registration and activity auto-tracking all use
     * App.getInstance(), which is null before App.onCreate.
     */
    public Analytics(Tracker gaTracker) {
        mGATracker = gaTracker;
        final YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(App.getInstance().getString(R.string.app_metrica_api_key)).setLogEnabled().build();
        YandexMetrica.activate(App.getInstance().getApplicationContext(), config);
        YandexMetrica.registerReferrerBroadcastReceivers(new TrackerReceiver());
        YandexMetrica.enableActivityAutoTracking(App.getInstance());
    }

    public void trackScreen(String screenName) {
        Log.d("AppAnalytics", "Screen " + screenName);
        mGATracker.setScreenName(screenName);
        mGATracker.send(new HitBuilders.ScreenViewBuilder().build());
        Map<String, Object> message_YM = new HashMap<>();
        message_YM.put(SCREEN_NAME_YM, screenName);
        YandexMetrica.reportEvent(SCREEN_YM, message_YM);
    }

    /**
     * gaId is the GA custom dimension index, and the value is sent on an otherwise empty
     * screen-view hit; AppMetrica gets a UserProperty event holding the name and value.
     */
    public void trackUserProperties(String name, int gaId, String value) {
        mGATracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(gaId, value).build());
        Map<String, Object> message_YM = new HashMap<>();
        message_YM.put(PROPERTY_NAME_YM, name);
        message_YM.put(PROPERTY_VALUE_YM, value);
        YandexMetrica.reportEvent(PROPERTY_YM, message_YM);

    }

    /**
     * The label goes to AppMetrica under the screen_name key, and AppMetrica is sent the event
     * before GA.
     */
    public void trackEvent(String category, String action, String label) {
        Log.d("AppAnalytics", "NVS " + category + " " + action + " " + label);
        Map<String, Object> message_YM = new HashMap<>();
        message_YM.put(EVENT_NAME_YM, category);
        message_YM.put(EVENT_VALUE_YM, action);
        message_YM.put(SCREEN_NAME_YM, label);
        YandexMetrica.reportEvent(MESSAGE_YM, message_YM);

        mGATracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
