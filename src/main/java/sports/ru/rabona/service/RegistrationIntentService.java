/*
 * Runs on the IntentService worker thread. It requests a GCM token and stores it, then subscribes
 * or unsubscribes it through PushApi depending on the stored notification interval. It then
 * uploads push settings keyed by the device's ANDROID_ID. Any exception in these steps leaves sent
 * false, but the result flag is still written and REGISTRATION_COMPLETE is still broadcast to
 * local receivers.
 */
package sports.ru.rabona.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.utils.SPUtils;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SPUtils sp = new SPUtils(this);
        boolean sent = false;
        try {
            // getToken does blocking network work, which the worker thread allows.
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE);
            sp.setGCMRegistrationToken(token);

            PushApi api = new PushApi(this);
            // A stored interval of 0 unsubscribes the token; any other value subscribes it.
            if (sp.getLocalNotificationsInterval() == 0) {
                api.unSubscribePush(token);
            } else {
                api.subscribePush(token);
            }
            String udid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            api.uploadPushSettings(udid, token, new SettingsDTO.Types());
            sent = true;
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
        }
        // Written on both success and failure, so a failed run replaces an earlier true value.
        getSharedPreferences("notifications", Context.MODE_PRIVATE).edit()
                .putBoolean(PushApi.SENT_TOKEN_TO_SERVER, sent).apply();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(PushApi.REGISTRATION_COMPLETE));
    }
}
