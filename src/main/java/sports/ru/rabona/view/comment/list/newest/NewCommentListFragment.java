/*
 * Shows a post's comments newest first by filling in the two hooks of the shared comment list
 * fragment; the post id travels in the arguments bundle under "post_id".
 */
package sports.ru.rabona.view.comment.list.newest;

import android.os.Bundle;

import sports.ru.rabona.view.comment.list.CommentListFragment;

public class NewCommentListFragment extends CommentListFragment {

    public static NewCommentListFragment newInstance(int postId) {
        Bundle args = new Bundle();
        args.putInt("post_id", postId);
        NewCommentListFragment fragment = new NewCommentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getScreenAnalytics() {
        // For post 42 this yields "post/42/all".
        return "post/" + postId + "/all";
    }

    @Override
    public String getOrder() {
        return "new";
    }
}
