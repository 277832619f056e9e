/*
 * Turns each incoming push message into a system notification. onMessageReceived reads the message
 * text and event id from the payload, logs an analytics event and passes both to sendNotification.
 * That method parses the id to choose what a tap opens, builds the notification and posts it,
 * creating the channel first on Android O and later. A non-zero numeric id opens the post screen
 * with the post list beneath it; any other id opens the post list after saving tab 1 as the last
 * opened tab.
 */
package sports.ru.rabona.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.activity.PostListActivity;
import sports.ru.rabona.view.post.info.PostActivity;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    private static final String CHANNEL_ID = "Rabona";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);

        String postId = data.getString("event_id");
        // String.valueOf turns a missing event id into the text "null" instead of failing.
        App.getInstance().getAnalytics().trackEvent("push_server/get", String.valueOf(postId), "feed");
        sendNotification(message, postId);
    }

    private void sendNotification(String message, String postId) {
        // Stays 0 when the id is null or not a number, since Integer.valueOf throws
        // NumberFormatException for both. For example, "42" gives 42 and "abc" gives 0. Zero then
        // serves as the no-post case below.
        int postIdInt = 0;
        try {
            postIdInt = Integer.valueOf(postId);
        } catch (NumberFormatException ignored) {}

        PendingIntent resultPendingIntent;
        if (postIdInt != 0) {

            // The post id is also the PendingIntent request code. With FLAG_UPDATE_CURRENT, each
            // post keeps its own pending intent, and a repeat push for the same post updates it in
            // place.
            Intent intent = new Intent(this, PostActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Reached only after the parse above succeeded, so parsing again here cannot throw.
            intent.putExtra("post_id", Integer.valueOf(postId));

            // Post screen on top of the post list as its back stack
            resultPendingIntent =
                    TaskStackBuilder.create(this)
                            .addNextIntentWithParentStack(
                                    new Intent(this, PostListActivity.class))
                            .addNextIntent(intent)
                            .getPendingIntent(postIdInt, PendingIntent
                                    .FLAG_UPDATE_CURRENT);
        } else {
            new SPUtils(this).setLastOpenedTab(1);

            final Intent intent = new Intent(this, PostListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every notification without a post shares request code 0, so FLAG_UPDATE_CURRENT
            // keeps one shared pending intent for all of them.
            resultPendingIntent = PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.BigTextStyle bigTextStyle =
                new NotificationCompat.BigTextStyle()
                        .setBigContentTitle(getString(R.string.app_name))
                        .bigText(message);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable
                                .ic_launcher))
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setStyle(bigTextStyle)
                        .setContentIntent(resultPendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26. Creating a channel with an existing id on
        // every message leaves user-changed settings of that channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = getString(R.string.notifications_channel_name);
            String channelDescription = getString(R.string.notifications_channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, channelName, importance);
            channel.setDescription(channelDescription);
            channel.enableVibration(true);
            channel.enableLights(true);

            notificationManager.createNotificationChannel(channel);
        }

        // The notification id is the parsed post id. A second push for the same post replaces the
        // first, and all pushes without a usable id share id 0 and replace each other.
        notificationManager.notify(postIdInt, notificationBuilder.build());
    }
}
