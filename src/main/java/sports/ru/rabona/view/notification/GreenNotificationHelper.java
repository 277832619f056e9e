package sports.ru.rabona.view.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.HashMap;

/**
 * Turns a push payload into a shown notification, using the "type" key to pick a
 * GreenNotification.
 */
public abstract class GreenNotificationHelper {
    private final NotificationManager notificationManager;

    public GreenNotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Nothing is shown for null data, an unknown or missing type, or a null notification.
     */
    public void showNotification(@Nullable Bundle data) {
        if (data != null) {
            String message = data.getString("message"); // body message of notification

            String eventId = data.getString("event_id");

            String type = data.getString("type"); //depending on Type(Rabona) activity will create.
            GreenNotification result = getTypes().get(type);
            if (result != null) {
                Notification notification = result.getNotification(eventId, message);
                if (notification != null) {
                    // The notification id comes from the event id hash, so a second push with the
                    // same event_id replaces the first. A null event id always uses id 0.
                    notificationManager.notify(eventId != null ? eventId.hashCode() : 0, notification);
                }
            }
        }
    }

    /**
     * Maps a payload "type" value to its builder. It is looked up once per notification.
     */
    protected abstract HashMap<String, GreenNotification> getTypes();
}
