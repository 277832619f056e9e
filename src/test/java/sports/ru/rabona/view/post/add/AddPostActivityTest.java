/*
 * Drives the add-post screen. setUp loads the UGC configuration from the server into App, grants
 * read access to storage, builds the activity and advances the clock one second. pick opens the
 * image chooser and returns a generated PNG of a given size as the chooser's result. The tests
 * cover a post that is created and found in the users' feed, an image that is too short and is
 * refused, a send retried after a refusal, and a send with no file chosen.
 */
package sports.ru.rabona.view.post.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.business.model.FileModel;
import sports.ru.rabona.business.model.ImageModel;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.data.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class AddPostActivityTest {

    private AddPostActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        // The configuration has to be in App before the activity is built; the too-small test
        // reads minHeight from it for its expected message.
        App.getInstance().setUGCConfiguration(new ApiClient().getUGCConfiguration().toBlocking().first().ugc);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        // Advances the main looper by a second so that delayed startup work has run before each
        // test begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Chooses an image (the bound click target, called directly: ButterKnife's debounce is static) with a PNG of the given size. */
    private void pick(int width, int height) throws Exception {
        activity.onChooseImage();
        // Takes the chooser intent from the queue of activities started for a result, so that
        // receiveResult can reply to that same request.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        File png = new File(activity.getCacheDir(), "picked.png");
        // A black image of the requested size is written to the cache folder and returned as a
        // file Uri.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    private boolean sendEnabled() {
        // The send action's enabled state is read from the toolbar menu.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mnSend).isEnabled();
    }

    @Test
    public void uploadsTheImageAndCreatesThePostInTheUsersFeed() throws Exception {
        // nanoTime makes the title unique, so the search below cannot match a post left by an
        // earlier run.
        String title = "Keeper asleep " + System.nanoTime();
        pick(400, 300);
        ((EditText) activity.findViewById(R.id.etDescription)).setText(title);
        shadowOf(activity).clickMenuItem(R.id.mnSend);

        TestSupport.waitUntil(activity::isFinishing);
        // removeStickyEvent returns the removed event, so a non-null result proves it was posted;
        // removing it also keeps it out of later tests.
        assertNotNull(EventBus.getDefault().removeStickyEvent(AddPostEvent.class));
        boolean found = false;
        // Only the first 20 posts of the users' feed, starting at offset 0, are searched.
        for (PostModel post : new ApiClient().getUsersPostList(20, 0L).toBlocking().first().blogPosts)
            found |= title.equals(post.title);
        assertTrue(found);
    }

    @Test
    public void tooSmallImageIsRefusedAndSendTurnsOff() throws Exception {
        // A 400×50 image fails the height check, so the toast names the configured minimum height
        // and send is turned off.
        pick(400, 50);

        assertEquals(activity.getString(R.string.ugc_height_less_value,
                App.getInstance().getUGCConfiguration().minHeight), ShadowToast.getTextOfLatestToast());
        assertFalse(sendEnabled());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendAfterARetriedPostFailedAgainSendsThePost() {
        FileModel refused = new FileModel();
        refused.image = new ImageModel(); // no url: the server refuses the post
        // Reports the upload as finished with this file, so that send can go ahead with no image
        // picked.
        activity.onUpload(refused);
        View progress = activity.findViewById(R.id.progress);
        shadowOf(activity).clickMenuItem(R.id.mnSend);
        // Each wait ends when the progress view hides: first after the refused send, then after
        // the retry from the snackbar, then after the third send, which must leave send enabled.
        TestSupport.waitUntil(() -> progress.getVisibility() != View.VISIBLE);
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        TestSupport.waitUntil(() -> progress.getVisibility() != View.VISIBLE);

        shadowOf(activity).clickMenuItem(R.id.mnSend);
        TestSupport.waitUntil(() -> progress.getVisibility() != View.VISIBLE);
        assertTrue(sendEnabled());
    }

    @Test
    public void sendBeforeChoosingAFileAsksForOne() {
        shadowOf(activity).clickMenuItem(R.id.mnSend);

        // With no file chosen, send only shows the add_post_need_to_choose_file toast.
        assertEquals(activity.getString(R.string.add_post_need_to_choose_file), ShadowToast.getTextOfLatestToast());
    }
}
