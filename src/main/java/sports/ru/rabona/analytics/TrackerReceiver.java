/*
 * Broadcast receiver that Analytics registers with AppMetrica; for each intent it reads the
 * referrer extra and logs it at info level, storing nothing.
 */
package sports.ru.rabona.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TrackerReceiver extends BroadcastReceiver {

    public static String LOG_TAG = "[Yandex Metrica]";

    @Override
    public void onReceive(Context context, Intent intent) {
        String installationSource = intent.getStringExtra("referrer");
        Log.i(LOG_TAG, String.format("Referrer received: %s", installationSource));
    }
}
