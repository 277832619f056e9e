/*
 * Opens a post screen in Robolectric with write access to external storage, taps its download menu
 * item, and finds the DownloadService intent among the services the activity started. The test
 * then runs that intent through the service by hand and checks three results: the DownloadEvent
 * posted on the default EventBus, the non-empty file under the app's folder in external storage,
 * and the text of notification 1. The Events subscriber is registered only while the service runs
 * and is removed in a finally block, so it cannot keep receiving events in later tests.
 */
package sports.ru.rabona.presentation.view.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.events.DownloadEvent;
import sports.ru.rabona.view.post.info.PostActivity;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    public static class Events {
        final List<DownloadEvent> received = new ArrayList<>();

        @Subscribe
        public void onDownload(DownloadEvent event) {
            received.add(event);
        }
    }

    @Test
    public void downloadFromThePostMenuWritesTheFileAndPostsDownloadEvent() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // Grants write access to external storage, which is where the downloaded file is looked
        // for below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostActivity post = Robolectric.buildActivity(PostActivity.class,
                new Intent(app, PostActivity.class).putExtra("post_id", "1")).setup().get();
        // Polls until the like counter is in the layout, which is taken as the sign that the post
        // has loaded before the menu is used.
        TestSupport.waitUntil(() -> post.findViewById(R.id.txtLikeCount) != null);

        shadowOf(post).clickMenuItem(R.id.mnDownload);
        Intent start;
        // Started services are taken from the queue in order, and any that are not DownloadService
        // are skipped; if none matches, start becomes null and the loop condition throws.
        do {
            start = shadowOf(post).getNextStartedService();
        } while (start.getComponent() == null
                || !DownloadService.class.getName().equals(start.getComponent().getClassName()));
        // The id extra is the numeric form of the "1" passed as post_id.
        assertEquals(1, start.getIntExtra("id", -1));

        Events events = new Events();
        // Registers before the service runs so that an event posted at once is not missed, and
        // unregisters in finally even if the wait times out.
        EventBus.getDefault().register(events);
        try {
            DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
            // create() does not deliver the intent, so the handler is called directly on the test
            // thread.
            service.onHandleIntent(start);
            TestSupport.waitUntil(() -> !events.received.isEmpty());
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertTrue(events.received.get(0).result);
        // The expected path is the app_name folder under external storage, holding the file_name
        // string formatted with "1.jpeg".
        File file = new File(Environment.getExternalStorageDirectory(),
                app.getString(R.string.app_name) + "/" + app.getString(R.string.file_name, "1.jpeg"));
        assertTrue(file.length() > 0);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download notification is looked up by id 1, and its text must be download_complete
        // formatted with the file's name.
        assertEquals(app.getString(R.string.download_complete, file.getName()),
                shadowOf(nm).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

}
