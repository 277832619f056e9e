/*
 * Checks that the splash screen, once its loader has run, starts the post list activity.
 * peekNextStartedActivity leaves the intent queued while the test waits, and
 * getNextStartedActivity then takes it for the class check.
 */
package sports.ru.rabona.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sports.ru.rabona.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void opensTheFeedAfterTheLoader() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PostListActivity.class.getName(), next.getComponent().getClassName());
    }
}
