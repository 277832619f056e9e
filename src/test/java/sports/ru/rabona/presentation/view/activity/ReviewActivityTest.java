/*
 * Exercises the feedback screen in three ways: sending a filled form, picking an image that yields
 * no file path, and enabling send only for a non-blank message. setUp builds the activity and
 * waits until the toolbar menu holds the send item. It then keeps that item so each test can check
 * whether send is enabled.
 */
package sports.ru.rabona.presentation.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    private ReviewActivity activity;
    private MenuItem send;

    @Before
    public void setUp() {
        TestSupport.server();
        activity = Robolectric.buildActivity(ReviewActivity.class).setup().get();
        // The send item can be missing right after setup, so it is looked up only after this wait.
        TestSupport.waitUntil(() -> ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mnSend) != null);
        send = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mnSend);
    }

    @Test
    public void feedbackReachesTheServer() {
        // Counting first lets the test find its own entry at index before, even when the server
        // already holds feedback.
        int before = TestSupport.server().feedback().size();
        ((EditText) activity.findViewById(R.id.etUsername)).setText("Ann");
        ((EditText) activity.findViewById(R.id.etEmail)).setText("ann@example.com");
        ((EditText) activity.findViewById(R.id.etMessage)).setText("The feed is great");

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mnSend, 0);
        // The activity finishing marks the send as done before the server is checked.
        TestSupport.waitUntil(activity::isFinishing);

        List<JsonObject> feedback = TestSupport.server().feedback();
        assertEquals(before + 1, feedback.size());
        String message = feedback.get(before).get("message").getAsString();
        // The name, email and message typed in must all appear inside the one stored message
        // field.
        assertTrue(message.contains("Ann") && message.contains("ann@example.com") && message.contains("The feed is great"));
        // The latest toast must be the app's sent-review string.
        assertEquals(activity.getString(R.string.review_sended), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedImageWithoutAPathAttachesNothing() {
        // Storage read permission is granted up front, so the attach action goes straight to the
        // picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mnAttach, 0);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // no provider answers for this image, so no path comes back
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        // With no path there is nothing to attach, so the attachment card stays hidden and send
        // stays disabled.
        assertEquals(View.GONE, activity.findViewById(R.id.attachementCard).getVisibility());
        assertFalse(send.isEnabled());
    }

    @Test
    public void blankMessageKeepsSendOff() {
        assertFalse(send.isEnabled());
        ((EditText) activity.findViewById(R.id.etMessage)).setText("   ");
        // A message of only spaces still counts as blank, while any visible text turns send on.
        assertFalse(send.isEnabled());
        ((EditText) activity.findViewById(R.id.etMessage)).setText("Hi");
        assertTrue(send.isEnabled());
    }
}
