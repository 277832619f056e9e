package sports.ru.rabona.view.comment.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.TestSupport;
import sports.ru.rabona.view.comment.list.best.BestCommentListFragment;
import sports.ru.rabona.view.holder.CommentHolder;
import sports.ru.rabona.view.post.info.PostActivity;

@RunWith(RobolectricTestRunner.class)
public class CommentListFragmentTest {

    @Test
    public void dislikeLowersTheRatingAndDrawsTheCommentDisliked() {
        TestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", "2");
        PostActivity a = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        CommentListFragment best = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof BestCommentListFragment) best = (CommentListFragment) f;
        }
        RecyclerView rv = best.rvComment;
        TestSupport.waitUntil(() -> first(rv) != null);
        CommentHolder row = first(rv);
        JsonObject comment = byContent(row.txtComment.getText().toString());
        int id = comment.get("id").getAsInt();
        int minus = comment.get("rate_minus").getAsInt();

        row.imgDislike.performClick();

        TestSupport.waitUntil(() -> byContent(row.txtComment.getText().toString()).get("rate_minus").getAsInt() == minus + 1
                && row.txtRate.getText().toString().equals(String.valueOf(comment.get("rate_total").getAsInt() - 1)));
        assertEquals(-1, App.getInstance().isVoted(id));
        // drawn again, the row keeps the dislike and takes no further vote
        rv.getAdapter().notifyItemChanged(0);
        TestSupport.waitUntil(() -> first(rv) != null && !first(rv).imgLike.isEnabled());
        assertEquals(R.drawable.icon_down_active, shadowOf(first(rv).imgDislike.getDrawable()).getCreatedFromResId());
        assertFalse(first(rv).imgDislike.isEnabled());
    }

    private static CommentHolder first(RecyclerView rv) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(0);
        return h instanceof CommentHolder ? (CommentHolder) h : null;
    }

    private static JsonObject byContent(String content) {
        for (JsonElement e : TestSupport.server().comments(2).getAsJsonArray("blogpostcomments")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) return e.getAsJsonObject();
        }
        throw new AssertionError("no comment " + content);
    }

}
