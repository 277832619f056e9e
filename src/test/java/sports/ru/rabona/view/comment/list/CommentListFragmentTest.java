/*
 * Opens post screens and works the vote buttons on their comment rows, checking the server's
 * comment JSON, the rating text, the icon drawable, whether the buttons are enabled, and the vote
 * App records. The helper best opens a post and returns its "best" list once row 0 is shown, and
 * first returns the holder at position 0 or null. byContent finds a comment in the server data by
 * its text, because rows show text and not ids. A further test adds 25 comments over HTTP with
 * addComments and checks the paging and refresh of the "new" list.
 */
package sports.ru.rabona.view.comment.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.view.comment.list.best.BestCommentListFragment;
import sports.ru.rabona.view.comment.list.newest.NewCommentListFragment;
import sports.ru.rabona.view.holder.CommentHolder;
import sports.ru.rabona.view.post.info.PostActivity;

@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest {

    @Test
    public void dislikeLowersTheRatingAndDrawsTheCommentDisliked() {
        // Every vote test here goes through best, which waits until row 0 is bound.
        RecyclerView rv = best("2").rvComment;
        CommentHolder row = first(rv);
        // Matching by text assumes the content is unique among the post's comments; otherwise the
        // first match is used.
        JsonObject comment = byContent(2, row.txtComment.getText().toString());
        int id = comment.get("id").getAsInt();
        int minus = comment.get("rate_minus").getAsInt();

        row.imgDislike.performClick();

        // Waits for two changes together: rate_minus on the server rises by one, and the shown
        // total falls by one, for example from a rate_total of 5 to "4".
        TestSupport.waitUntil(() -> byContent(2, row.txtComment.getText().toString()).get("rate_minus").getAsInt() == minus + 1
                && row.txtRate.getText().toString().equals(String.valueOf(comment.get("rate_total").getAsInt() - 1)));
        // App records a dislike for this comment id as -1.
        assertEquals(-1, App.getInstance().isVoted(id));
        // drawn again, the row keeps the dislike and takes no further vote
        rv.getAdapter().notifyItemChanged(0);
        // While the row is being rebound, first(rv) can briefly be null, so it is polled.
        TestSupport.waitUntil(() -> first(rv) != null && !first(rv).imgLike.isEnabled());
        assertEquals(R.drawable.icon_down_active, shadowOf(first(rv).imgDislike.getDrawable()).getCreatedFromResId());
        assertFalse(first(rv).imgDislike.isEnabled());
        // a tap that reaches the row anyway sends no second vote: its rating is not touched
        String rate = first(rv).txtRate.getText().toString();
        first(rv).imgDislike.performClick();
        first(rv).imgLike.performClick();
        assertEquals(rate, first(rv).txtRate.getText().toString());
        // lets ButterKnife's click debounce, which is static, take clicks again
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLikeTheServerRefusesGivesTheRatingBack() {
        // signed in on the device, but the server knows no session: the vote is refused
        UserModel user = new UserModel();
        user.avatar = "img/c0392b-96x96.png";
        App.getInstance().setUser(user);
        CommentListFragment best = best("2");
        RecyclerView rv = best.rvComment;
        CommentHolder row = first(rv);
        // The rating is read from the row as shown before the tap, so its text must be an integer.
        int rate = Integer.parseInt(row.txtRate.getText().toString());

        row.imgLike.performClick();
        // The rating goes up as soon as the row is tapped, before the server has answered.
        assertEquals(String.valueOf(rate + 1), row.txtRate.getText().toString());

        // The like icon going back to icon_up_normal marks that the refusal has been handled.
        TestSupport.waitUntil(() -> shadowOf(row.imgLike.getDrawable()).getCreatedFromResId() == R.drawable.icon_up_normal);
        assertEquals(String.valueOf(rate), row.txtRate.getText().toString());
        rv.getAdapter().notifyItemChanged(0);
        TestSupport.waitUntil(() -> first(rv) != null);
        // After a rebind the rating is still the value from before the tap, so the refused vote
        // was not kept anywhere.
        assertEquals(String.valueOf(rate), first(rv).txtRate.getText().toString());
        // a refusal for a row that has left the list changes nothing
        CommentHolder gone = (CommentHolder) rv.getAdapter().createViewHolder(rv, 0);
        best.onErrorLike(gone, new IOException("refused"));
        best.onConnectionErrorDislike(gone);
    }

    @Test
    public void aRowReusedForAnUnvotedCommentTakesVotesAgain() {
        RecyclerView rv = best("1").rvComment;
        // Needs at least two items so that position 1 can be bound below.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() > 1);
        // Records a local dislike for the first comment, with no request to the server.
        App.getInstance().voteMinus(byContent(1, first(rv).txtComment.getText().toString()).get("id").getAsInt());
        rv.getAdapter().notifyItemChanged(0);
        TestSupport.waitUntil(() -> first(rv) != null && !first(rv).imgLike.isEnabled());

        CommentHolder row = first(rv);
        // Binds the same holder to position 1, a comment with no vote, so the disabled buttons and
        // active icon left by row 0 must all be reset.
        rv.getAdapter().bindViewHolder(row, 1);
        assertTrue(row.imgLike.isEnabled());
        assertTrue(row.imgDislike.isEnabled());
        assertEquals(R.drawable.icon_down_normal, shadowOf(row.imgDislike.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void longListOpensAtItsFirstRowAndPagesOnAfterARefresh() throws IOException {
        // Puts 25 more comments on post 6 so that its "new" list needs more than one page.
        addComments(6, 25);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", "6");
        PostActivity a = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        ((ViewPager) a.findViewById(R.id.pager)).setCurrentItem(0);
        CommentListFragment fresh = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewCommentListFragment) fresh = (CommentListFragment) f;
        }
        CommentListFragment list = fresh;
        RecyclerView rv = list.rvComment;
        // The adapter holds 21 items after the first page and 25 once everything has loaded; the
        // wait also requires that no load is still running.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() > 20 && !list.isLoading());
        // Advancing the clock 200 ms lets any delayed load start, so the following check that
        // nothing is loading means something.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // the first page shows from its first row, and the second waits for a scroll
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        assertFalse(list.isLoading());
        assertEquals(21, rv.getAdapter().getItemCount());

        // Scrolling to position 20, the end of the first page, is what starts the next load.
        rv.scrollToPosition(20);
        TestSupport.waitUntil(() -> list.hasLoadedAllItems() && !list.isLoading());
        assertEquals(25, rv.getAdapter().getItemCount());

        // Turns the refresh indicator on as a pull would; reload must turn it off and reset
        // paging, so the count goes back to 21.
        a.setRefreshing(true);
        list.reload();
        TestSupport.waitUntil(() -> !a.isRefreshing() && !list.isLoading());
        assertFalse(list.hasLoadedAllItems());
        assertEquals(21, rv.getAdapter().getItemCount());
    }

    /** Adds comments to a post through the server's own anonymous-user and add calls. */
    private static void addComments(int postId, int count) throws IOException {
        // The helper's requests go straight to the port the test server reports, with no proxy.
        String host = "http://localhost:" + TestSupport.server().port() + "/";
        HttpURLConnection user = (HttpURLConnection) new URL(host + "stat/export/iphone/funny_football/get_random_anon_user.json")
                .openConnection(Proxy.NO_PROXY);
        // The name=value pair before the first ";" of Set-Cookie identifies the anonymous user; if
        // the header is missing, this throws and the test fails.
        String cookie = user.getHeaderField("Set-Cookie").split(";")[0];
        for (int i = 0; i < count; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(host + "api/comment/funny_football/add.json")
                    .openConnection(Proxy.NO_PROXY);
            c.setDoOutput(true);
            c.setRequestProperty("Cookie", cookie);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // The body is form-encoded, so "Comment+3" is read as "Comment 3".
                out.write(("object_id=" + postId + "&content=Comment+" + i).getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code is what sends the request; any reply other than 200 fails
            // the test.
            assertEquals(200, c.getResponseCode());
        }
    }

    private static CommentHolder first(RecyclerView rv) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        // Returns null while position 0 is not laid out or is not a comment row, which is why
        // callers poll.
        return h instanceof CommentHolder ? (CommentHolder) h : null;
    }

    /** Opens a post by id and gives its "best" comment list once the first row shows. */
    private static CommentListFragment best(String postId) {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", postId);
        PostActivity a = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        CommentListFragment best = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // If more than one fragment matches, the last one wins; if none does, best stays null
            // and the next line throws.
            if (f instanceof BestCommentListFragment) best = (CommentListFragment) f;
        }
        RecyclerView rv = best.rvComment;
        TestSupport.waitUntil(() -> first(rv) != null);
        return best;
    }

    private static JsonObject byContent(int postId, String content) {
        // A linear search through the server's current comments for the post, so it sees votes
        // made during the test.
        for (JsonElement e : TestSupport.server().comments(postId).getAsJsonArray("blogpostcomments")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) return e.getAsJsonObject();
        }
        throw new AssertionError("no comment " + content);
    }

}
