/*
 * Sends a push broadcast to the app, takes the service intent it produces, checks that the intent
 * resolves to CustomGcmListenerService, and runs that service. The tests then look at the
 * notifications shown: one for a blog_post message, with a back stack leading from the feed to the
 * post; none for a "match" message; and one for a blog_post message with no event_id.
 */
package sports.ru.rabona.view.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.presentation.view.activity.PostListActivity;
import sports.ru.rabona.view.post.info.PostActivity;

@RunWith(RobolectricTestRunner.class)
public class CustomGcmListenerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the push broadcast; the manifest's receiver hands it to the registered listener service. */
    private List<Notification> deliver(String type, String eventId) {
        // The extras are the push payload fields the service reads: type, event_id and message.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.rabona")
                .putExtra("type", type).putExtra("event_id", eventId).putExtra("message", "A new post"));
        // Idling the main looper runs the broadcast receiver, which is what starts the listener
        // service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = null;
        // The last started service with the RECEIVE action is kept; if there is none, started
        // stays null and the resolve below fails.
        for (Intent service : shadowOf(app).getAllStartedServices())
            if ("com.google.android.c2dm.intent.RECEIVE".equals(service.getAction()))
                started = service;
        assertEquals(CustomGcmListenerService.class.getName(),
                app.getPackageManager().resolveService(started, 0).serviceInfo.name);
        // startCommand(0, 1) delivers the intent with no flags and start id 1, which runs the
        // service's message handling.
        Robolectric.buildService(CustomGcmListenerService.class, started).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void blogPostMessageOpensThePostOverTheFeed() {
        List<Notification> shown = deliver("blog_post", "7");

        assertEquals(1, shown.size());
        assertEquals("A new post", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // The pending intent saved a whole stack of intents: the feed comes first and the post
        // last, so going back from the post leads to the feed.
        Intent[] stack = shadowOf(shown.get(0).contentIntent).getSavedIntents();
        assertEquals(PostListActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent post = stack[stack.length - 1];
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("7", post.getStringExtra("post_id"));
    }

    @Test
    public void messageOfAnotherTypeShowsNothing() {
        assertTrue(deliver("match", "7").isEmpty());
    }

    @Test
    public void blogPostMessageWithoutAnEventIdIsStillShown() {
        assertEquals(1, deliver("blog_post", null).size());
    }
}
