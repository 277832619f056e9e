// Stand-in for the GCM broadcast receiver (push service, not served): passes a RECEIVE broadcast on to the app's listener service.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GcmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (GcmListenerService.ACTION_RECEIVE.equals(intent.getAction())) {
            context.startService(new Intent(intent).setComponent(null).setPackage(context.getPackageName()));
        }
    }
}
