/*
 * Maps the push "type" value "blog_post" to a PostNotification; any other type finds no entry, so
 * nothing is shown.
 */
package sports.ru.rabona.view.notification.design;

import android.content.Context;

import java.util.HashMap;

import sports.ru.rabona.view.notification.GreenNotification;
import sports.ru.rabona.view.notification.GreenNotificationHelper;

public class RabonaNotificationHelper extends GreenNotificationHelper {
    private Context context;

    public RabonaNotificationHelper(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected HashMap<String, GreenNotification> getTypes() {
        // A new map and PostNotification are built on every call, so on every showNotification.
        HashMap<String, GreenNotification> result = new HashMap<>();
        result.put("blog_post", new PostNotification(context));
        return result;
    }
}
