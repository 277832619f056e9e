/*
 * Shows a post's comments in top order by filling in the two hooks of the shared comment list
 * fragment.
 */
package sports.ru.rabona.view.comment.list.best;

import android.os.Bundle;

import sports.ru.rabona.view.comment.list.CommentListFragment;

public class BestCommentListFragment extends CommentListFragment {

    public static BestCommentListFragment newInstance(int postId) {
        Bundle args = new Bundle();
        // The post id travels in the arguments bundle under the key "post_id".
        args.putInt("post_id", postId);
        BestCommentListFragment fragment = new BestCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenAnalytics() {
        // For post 42 this yields "post/42/top".
        return "post/" + postId + "/top";
    }

    @Override
    public String getOrder() {
        return "top10";
    }
}
