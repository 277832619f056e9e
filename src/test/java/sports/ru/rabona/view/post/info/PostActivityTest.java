/*
 * Opens post screens by id and checks the views against the server's JSON for that post. The tests
 * cover the post itself, a like, sharing to WhatsApp, sending a comment, and a blank comment that
 * cannot be sent. open waits until the content container has children, and the helpers read view
 * text, the fragment of a tab, the bound comment rows of a tab, the server's comments and the
 * WhatsApp share counter. OkHttp's java.util.logging output is captured during the comment test to
 * check what is written to the log.
 */
package sports.ru.rabona.view.post.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.view.holder.CommentHolder;
import sports.ru.rabona.view.post.list.CustomFragmentPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    @Test
    public void opensByPostIdWithTheFetchedPostAndItsCommentTabs() {
        JsonObject post = TestSupport.server().post(1);
        PostActivity a = open(1);

        // Title and like count come from the same post JSON that the server returns.
        assertEquals(post.get("title").getAsString(), text(a, R.id.txtTitle));
        assertEquals(post.get("rate_plus").getAsString(), text(a, R.id.txtLikeCount));
        // There are two comment tabs, and the pager opens on tab 1.
        assertEquals(2, a.tabs.getTabCount());
        assertEquals(1, a.pager.getCurrentItem());
        int count = TestSupport.server().comments(1).getAsJsonArray("blogpostcomments").size();
        // rows counts only the attached rows, so this equality needs all of the post's comments to
        // fit on screen.
        TestSupport.waitUntil(() -> rows(tab(a, 1)).size() == count);
    }

    @Test
    public void likeRaisesTheCountOnTheServerAndInThePost() {
        int before = TestSupport.server().post(4).get("rate_plus").getAsInt();
        PostActivity a = open(4);

        a.findViewById(R.id.ltLike).performClick();

        TestSupport.waitUntil(() -> TestSupport.server().post(4).get("rate_plus").getAsInt() == before + 1
                && String.valueOf(before + 1).equals(text(a, R.id.txtLikeCount)));
        // App records a like on post 4 as 1.
        assertEquals(1, App.getInstance().isVoted(4));
    }

    @Test
    public void shareToWhatsAppSendsTheNetworkAndTheIntentToThatApp() {
        // Registers a package and an activity that answers ACTION_SEND with text/plain, so the
        // share panel has a WhatsApp target.
        install("com.whatsapp");
        // The server's WhatsApp share counter for post 1 before the share.
        int before = whatsapp();
        PostActivity a = open(1);

        a.findViewById(R.id.btnShare).performClick();
        // Idles so that the share panel has been shown before its WhatsApp button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.imgWhatsApp).performClick();

        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // The shared text must contain the post's path.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("/post/1"));
        // The counter must rise by one both on the server and in the txtWhatsApp view.
        TestSupport.waitUntil(() -> whatsapp() == before + 1 && String.valueOf(before + 1).equals(text(a, R.id.txtWhatsApp)));
    }

    @Test
    public void sentCommentGoesOnTopOfNewAndToTheServer() {
        int before = comments(3).size();
        // A thread-safe list, because OkHttp may log from its own threads while the test reads the
        // list.
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler log = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The handler is added to the logger named after OkHttpClient and so receives every record
        // published under that name.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(log);
        PostActivity a = open(3);

        a.etWrite.setText("What a save!");
        // imgAvatar serves as the send button for the comment.
        a.imgAvatar.performClick();

        // After sending, the pager moves to tab 0 and the new comment is its top row.
        TestSupport.waitUntil(() -> a.pager.getCurrentItem() == 0 && !rows(tab(a, 0)).isEmpty()
                && "What a save!".equals(rows(tab(a, 0)).get(0).txtComment.getText().toString()));
        assertEquals(before + 1, comments(3).size());
        assertEquals("What a save!", comments(3).get(0).getAsJsonObject().get("content").getAsString());
        // An accepted comment clears the input field.
        assertEquals("", a.etWrite.getText().toString());
        // an accepted comment counts towards the rate prompt
        assertEquals(1, a.getSharedPreferences("user.xml", Context.MODE_PRIVATE).getInt("comment_count", 0));
        // a release build writes no request or reply to the log
        Logger.getLogger(OkHttpClient.class.getName()).removeHandler(log);
        // No logged message may contain any part of the comment's text.
        assertFalse(logged.stream().anyMatch(m -> m.contains("save")));
    }

    @Test
    public void blankCommentCannotBeSent() {
        int before = comments(3).size();
        PostActivity a = open(3);
        // With the input empty, the send button is disabled.
        assertFalse(a.imgAvatar.isEnabled());

        a.etWrite.setText("   ");
        // A real touch sequence is used because performClick would run the listener even on a
        // disabled view, while a disabled view ignores touches.
        long t = SystemClock.uptimeMillis();
        a.imgAvatar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        a.imgAvatar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        // Advances a second so that any send that did start would have reached the server before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(a.imgAvatar.isEnabled());
        assertEquals("   ", a.etWrite.getText().toString());
        // Neither the field nor the server's comments have changed.
        assertEquals(before, comments(3).size());
    }

    private static PostActivity open(int id) {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("post_id", String.valueOf(id));
        PostActivity a = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        // Waits until the post's content has been inflated into ltContent.
        TestSupport.waitUntil(() -> a.ltContent.getChildCount() > 0);
        return a;
    }

    private static String text(PostActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Fragment tab(PostActivity a, int index) {
        return ((CustomFragmentPagerAdapter) a.pager.getAdapter()).getItem(index);
    }

    private static List<CommentHolder> rows(Fragment f) {
        List<CommentHolder> rows = new ArrayList<>();
        // Returns an empty list until the fragment has a view; rows that are scrolled off screen
        // are not counted.
        RecyclerView rv = f.getView() == null ? null : f.getView().findViewById(R.id.rvComment);
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder h = rv.getChildViewHolder(rv.getChildAt(i));
            if (h instanceof CommentHolder) rows.add((CommentHolder) h);
        }
        return rows;
    }

    private static JsonArray comments(int postId) {
        return TestSupport.server().comments(postId).getAsJsonArray("blogpostcomments");
    }

    private static int whatsapp() {
        // Reads the share.whatsapp counter of post 1 from the server.
        return TestSupport.server().post(1).getAsJsonObject("share").get("whatsapp").getAsInt();
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = pkg;
        resolve.activityInfo.name = pkg + ".Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), resolve);
    }
}
