/*
 * Drives the post screen against the test server. One test sends a comment and checks the count
 * shown on screen. The other votes on a comment and rebinds its row to another comment before the
 * answer arrives. Each test opens the activity by post id and logs in through logIn. The helpers
 * then find a comment list by tab and read stored rates from the server's JSON, to compare with
 * the adapter.
 */
package sports.ru.rabona.presentation.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.presentation.CommentModel;
import sports.ru.rabona.presentation.RandomUserModel;
import sports.ru.rabona.presentation.view.RandomUserView;
import sports.ru.rabona.presentation.view.adapters.NewCommentListAdapter;
import sports.ru.rabona.presentation.view.fragment.CommentListFragment;
import sports.ru.rabona.presentation.view.holders.NewCommentHolder;

@RunWith(RobolectricTestRunner.class)
public class NewPostActivityTest {

    @Test
    public void aCommentOnAPostOpenedByIdCountsOnFromTheServersTotal() {
        // open also calls TestSupport.server(), which the count read on the next lines goes
        // through.
        NewPostActivity a = open(3);
        logIn(a);
        int before = TestSupport.server().post(3).get("comment_count").getAsInt();
        a.etWrite.setText("Great");
        // In this screen, tapping the avatar image is what sends the typed comment.
        a.imgAvatar.performClick();

        // The wait needs both the server count to rise by one and the input to be enabled again,
        // so the label is read only after the send has finished.
        TestSupport.waitUntil(() -> TestSupport.server().post(3).get("comment_count").getAsInt() == before + 1
                && a.etWrite.isEnabled());
        assertEquals(String.valueOf(before + 1), ((TextView) a.findViewById(R.id.imgComments)).getText().toString());
    }

    @Test
    public void aCommentVoteLandsOnTheVotedCommentAfterItsRowShowsAnother() {
        NewPostActivity a = open(7);
        logIn(a);
        // Tab 1 selects the second CommentListFragment the activity holds, as counted by
        // fragment().
        RecyclerView list = comments(a, 1);
        // At least two comments are needed: one to vote on and one for the same row to show
        // afterwards.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 2 && list.findViewHolderForAdapterPosition(0) != null);
        int voted = item(list, 0).getId();
        int other = item(list, 1).getId();
        int votedBefore = rate(7, voted);
        int otherBefore = rate(7, other);

        NewCommentHolder row = (NewCommentHolder) list.findViewHolderForAdapterPosition(0);
        row.imgCommentUp.performClick();
        // the row is recycled for the other comment before the answer comes
        list.getAdapter().bindViewHolder(row, 1);

        // isVoted(voted) turning 1 marks the up-vote as recorded for the comment that was voted,
        // not for the one now in the row.
        TestSupport.waitUntil(() -> App.getInstance().isVoted(voted) == 1);
        assertEquals(votedBefore + 1, rate(7, voted));
        // The recycled row must show the other comment's unchanged rate, and in the adapter only
        // the voted comment gains one.
        assertEquals(String.valueOf(otherBefore), row.txtRate.getText().toString());
        assertEquals(otherBefore, item(list, 1).getRateTotal());
        assertEquals(votedBefore + 1, item(list, 0).getRateTotal());
    }

    /**
     * Passes POST_ID as a string extra and returns once the comments counter view exists.
     */
    private static NewPostActivity open(int id) {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewPostActivity.class)
                .putExtra(NewPostActivity.POST_ID, String.valueOf(id));
        NewPostActivity a = Robolectric.buildActivity(NewPostActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> a.findViewById(R.id.imgComments) != null);
        return a;
    }

    /** An anonymous user with its session, as the app gets one. */
    private static void logIn(NewPostActivity a) {
        // A one-element array gives the anonymous callback a flag it can set, since a captured
        // local must be effectively final.
        boolean[] done = {false};
        a.getRandomUser(new RandomUserView() {
            @Override
            public void onRandomUser(RandomUserModel result) {
                done[0] = true;
            }

            @Override
            public void onConnectionError() {
            }

            @Override
            public void onError() {
            }
        });
        TestSupport.waitUntil(() -> done[0]);
        // The user is set only after the random user has arrived, so the session and a current
        // user are both in place.
        App.getInstance().setUser(new UserModel());
    }

    private static CommentListFragment fragment(NewPostActivity a, int tab) {
        int i = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // i++ == tab compares before it increments, so tab 0 is the first CommentListFragment;
            // other fragment types are skipped without being counted.
            if (f instanceof CommentListFragment && i++ == tab) return (CommentListFragment) f;
        }
        // Fails the test when the activity holds fewer than tab + 1 comment lists.
        throw new AssertionError("no comment tab " + tab);
    }

    private static RecyclerView comments(NewPostActivity a, int tab) {
        return fragment(a, tab).getView().findViewById(R.id.rvComment);
    }

    private static int rate(int post, int comment) {
        // Reads the server's stored comments for the post rather than the adapter, so the rate is
        // the one the server kept.
        JsonArray all = TestSupport.server().comments(post).getAsJsonArray("blogpostcomments");
        for (int i = 0; i < all.size(); i++) {
            JsonObject o = all.get(i).getAsJsonObject();
            if (o.get("id").getAsInt() == comment) return o.get("rate_total").getAsInt();
        }
        // Fails the test when the server has no comment with that id under the post.
        throw new AssertionError("no comment " + comment);
    }

    private static CommentModel item(RecyclerView list, int position) {
        return ((NewCommentListAdapter) list.getAdapter()).getItem(position);
    }
}
