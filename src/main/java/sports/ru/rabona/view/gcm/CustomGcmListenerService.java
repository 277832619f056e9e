/*
 * Receives GCM push messages and hands each message's data bundle to a notification helper that
 * shows it.
 */
package sports.ru.rabona.view.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import sports.ru.rabona.view.notification.design.RabonaNotificationHelper;

public class CustomGcmListenerService extends GcmListenerService {
    private RabonaNotificationHelper helper;

    @Override
    public void onMessageReceived(String from, Bundle data) {

        // The helper is created lazily on the first message and reused for every later one.
        if (helper == null) {
            helper = new RabonaNotificationHelper(this);
        }

        helper.showNotification(data);
    }
}
