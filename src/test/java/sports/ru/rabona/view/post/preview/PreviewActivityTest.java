/*
 * Follows post 7 of TestSupport.server() from PostActivity into the image preview under
 * Robolectric: a tap on imgPost must start PreviewActivity, which, built from that intent, shows
 * the image and the post's title. A tap on ltLike must then raise rate_plus by one on the server
 * and in the txtLikeCount of both the preview and the PostActivity underneath.
 */
package sports.ru.rabona.view.post.preview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.view.post.info.PostActivity;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Test
    public void showsThePostImageAndItsLikeWorks() {
        JsonObject post = TestSupport.server().post(7);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", "7");
        PostActivity host = Robolectric.buildActivity(PostActivity.class, open).setup().get();
        TestSupport.waitUntil(() -> host.findViewById(R.id.imgPost) != null);
        host.findViewById(R.id.imgPost).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the captured intent, not a new one, gives the preview whatever extras
        // PostActivity put on it.
        PreviewActivity p = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> p.pvImage.getDrawable() != null);
        assertEquals(post.get("title").getAsString(), p.getSupportActionBar().getTitle());

        int before = TestSupport.server().post(7).get("rate_plus").getAsInt();
        p.findViewById(R.id.ltLike).performClick();
        TextView count = p.findViewById(R.id.txtLikeCount);
        // Waiting on both means the vote has reached the server and the preview's text before the
        // host is checked; with before at 12, both must reach 13.
        TestSupport.waitUntil(() -> TestSupport.server().post(7).get("rate_plus").getAsInt() == before + 1
                && count.getText().toString().equals(String.valueOf(before + 1)));
        // the post screen underneath takes the new count from the sticky vote event
        assertEquals(String.valueOf(before + 1), ((TextView) host.findViewById(R.id.txtLikeCount)).getText().toString());
    }

}
