/*
 * Checks the settings screen in three ways: the switches flip stored preferences, two rows start
 * the feedback and app list screens, and picking a language stores its locale and fetches the user
 * and UGC configuration again. setUp builds the activity and an SPUtils over it. The tests read
 * and write the same preferences through that SPUtils.
 */
package sports.ru.rabona.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.business.ModerationEnum;
import sports.ru.rabona.presentation.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private SettingActivity activity;
    private SPUtils prefs;

    @Before
    public void setUp() {
        TestSupport.server();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        prefs = new SPUtils(activity);
    }

    @Test
    public void switchesChangeTheStoredSettings() {
        // The stored values are read first, so the test works from whatever state exists; each
        // click must flip its setting.
        boolean autoPlay = prefs.isAutoPlay();
        boolean comments = prefs.isShowCommets();

        activity.findViewById(R.id.scGif).performClick();
        activity.findViewById(R.id.scShowComments).performClick();

        assertNotEquals(autoPlay, prefs.isAutoPlay());
        assertNotEquals(comments, prefs.isShowCommets());
    }

    @Test
    public void notificationsSwitchStoresItsState() {
        activity.findViewById(R.id.scNotification).performClick();

        // The default of 1 makes a missing key fail the test; after the click the stored value
        // must be 0.
        assertEquals(0, activity.getSharedPreferences("notifications", Context.MODE_PRIVATE).getLong("local", 1));
    }

    @Test
    public void rowsOpenFeedbackAndApps() {
        activity.findViewById(R.id.support_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced click listeners fire again
        assertEquals(ReviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ltApps).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingALanguageRefetchesConfigAndUser() {
        // Clearing the user and the configuration means the wait and the checks pass only once
        // fresh values have been fetched.
        App.getInstance().setUser(null);
        prefs.setUGCConfiguration(null);
        // The language not currently stored is picked, so the click always changes it: if Spanish
        // is stored the test picks English, otherwise Spanish.
        int language = prefs.isSpanishLocale() ? R.id.rbEng : R.id.rbSp;

        ((RadioButton) activity.findViewById(language)).performClick();
        TestSupport.waitUntil(() -> App.getInstance().getCurrentUser() != null);

        // rbSp must store "es" and rbEng "en".
        assertEquals(language == R.id.rbSp ? "es" : "en", prefs.getLocale());
        assertEquals(ModerationEnum.POST, App.getInstance().getUGCConfiguration().moderation);
    }
}
