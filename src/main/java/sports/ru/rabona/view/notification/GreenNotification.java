/*
 * Turns an event id and a message into a ready Notification whose tap opens an activity chosen by
 * a subclass. getNotification asks the subclass hooks for the target intent, its flags, an
 * optional parent intent for the back stack and the PendingIntent flag, and stacks them with
 * TaskStackBuilder. On Android O and later it registers the notification channel first. It then
 * builds a big-text notification titled with the app name. The caller posts the result, and the
 * Context given to the constructor is used for every build.
 */
package sports.ru.rabona.view.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import sports.ru.rabona.R;

/**
 * Builds one notification from an event id and a message. Subclasses supply icons, the target
 * activity, its back stack and the intent flags.
 */
public abstract class GreenNotification {
    /**
     * Single channel id shared by every notification built here; on Android O and later,
     * getNotification registers the channel under this id before building.
     */
    private static final String CHANNEL_ID = "RABONA";
    private Context context;

    public GreenNotification(Context context) {
        this.context = context;
    }

    /**
     * The event id's hashCode (0 for a null id) is the PendingIntent request code. Each distinct
     * event id gets its own PendingIntent. With FLAG_UPDATE_CURRENT, a repeated event id reuses
     * and updates the earlier one's extras.
     */
    Notification getNotification(String eventId, String message) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        Intent intent = getMainIntent();
        intent.addFlags(getMainIntentFlags());
        // The "post_id" extra carries the eventId argument, which GreenNotificationHelper reads
        // from "event_id".
        intent.putExtra("post_id", eventId);
        // getParentStackIntent is called twice, once for the null check and once for the stack.
        // The parent sits below the main intent, so Back from the opened screen lands on the
        // parent instead of leaving the app.
        if (getParentStackIntent() != null)
            stackBuilder.addNextIntentWithParentStack(getParentStackIntent());
        // The main intent is added last so it becomes the top of the stack that the tap opens.
        stackBuilder.addNextIntent(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(eventId != null ? eventId.hashCode() : 0, getPendingIntentFlag());

        NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle()
                .setBigContentTitle(context.getString(R.string.app_name))
                .bigText(message);
        // Channels exist only from Android O on, and this one is registered on every build with
        // high importance, vibration and lights; older versions ignore the channel id given to the
        // builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.notifications_channel_name);
            String description = context.getString(R.string.notifications_channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel appChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            appChannel.setDescription(description);
            appChannel.enableVibration(true);
            appChannel.enableLights(true);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // If getSystemService gives null, no channel is registered, but the notification is
            // still built and returned.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(appChannel);
            }
        }

        // The app name is the title both here and in the big-text style, so the collapsed and
        // expanded views show the same heading; the accent color is colorPrimary.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setLargeIcon(getLargeIcon()).setSmallIcon(getSmallIcon())
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setAutoCancel(isAutoCancel())
                .setStyle(notificationStyle)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        return notificationBuilder.build();
    }

//--------------------------------------------------Information--------------------------------------------------------------

    protected abstract boolean isAutoCancel();

    /**
     * Drawable resource id for the status-bar icon.
     */
    protected abstract int getSmallIcon();

    /**
     * Bitmap for the large icon, fetched again on every build.
     */
    protected abstract Bitmap getLargeIcon();

//--------------------------------------------------Intent Information--------------------------------------------------------------

    @NonNull
    public abstract Intent getMainIntent();

    /**
     * Flags added to the main intent before it goes on the stack.
     */
    public abstract int getMainIntentFlags();

    @Nullable
    public abstract Intent getParentStackIntent();

    /**
     * Flags passed to TaskStackBuilder.getPendingIntent; they decide what happens when a
     * PendingIntent with the same request code already exists.
     */
    public abstract int getPendingIntentFlag();
}
