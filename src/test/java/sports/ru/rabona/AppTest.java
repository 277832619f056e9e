package sports.ru.rabona;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.Tracker;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.analytics.Analytics;
import sports.ru.rabona.presentation.view.activity.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startsThroughTheManifest() {
        assertSame(RuntimeEnvironment.getApplication(), App.getInstance());
        assertNotNull(App.getInstance().getAnalytics());
    }

    @Test
    public void aScreenReachesTheAnalyticsTracker() throws Exception {
        TestSupport.server();
        Robolectric.buildActivity(SettingActivity.class).setup();

        Field field = Analytics.class.getDeclaredField("mGATracker");
        field.setAccessible(true);
        Tracker tracker = (Tracker) field.get(App.getInstance().getAnalytics());
        assertTrue(tracker.getHits().stream().anyMatch(hit -> "settings".equals(hit.get("&cd"))));
    }
}
