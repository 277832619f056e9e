/*
 * Runs the registration service once after the "local" value in the "notifications" preferences
 * has been set to 0, and asserts three things: a GCM token is stored, "local" is still 0, and the
 * sent-to-server flag reads false.
 */
package sports.ru.rabona.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.presentation.utils.SPUtils;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    @Test
    public void storesTheTokenAndKeepsTheNotificationsSettingWhenThePushHostFails() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences notifications = app.getSharedPreferences("notifications", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is already stored before the service starts.
        notifications.edit().putLong("local", 0).commit();

        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        service.onHandleIntent(new Intent(app, RegistrationIntentService.class));

        assertFalse(new SPUtils(app).getGCMRegistrationToken().isEmpty());
        // The default of 1 separates a kept 0 from a key that was removed.
        assertEquals(0, notifications.getLong("local", 1));
        // The default of true makes a missing key fail the assertion as well, so the flag must
        // have been stored as false.
        assertFalse(notifications.getBoolean(PushApi.SENT_TOKEN_TO_SERVER, true));
    }
}
