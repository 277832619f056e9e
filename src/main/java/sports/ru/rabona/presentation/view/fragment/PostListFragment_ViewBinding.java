/*
 * Binds a PostListFragment to its layout. The post list, swipe refresh layout, no-connection panel
 * and container are found by id and stored in the fragment, and the retry button is wired to
 * onRetry. unbind clears those fields, detaches the listener and marks the binding as cleared.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class PostListFragment_ViewBinding implements Unbinder {
    private PostListFragment target;

    /**
     * The retry button has no field on the fragment, so this is the only reference unbind can use
     * to remove its listener.
     */
    private View fabRetryView;

    @UiThread
    public PostListFragment_ViewBinding(final PostListFragment target, View source) {
        this.target = target;

        target.rvPosts = Utils.findRequiredViewAsType(source, R.id.rvPosts, "field 'rvPosts'", RecyclerView.class);
        target.rlSwipe = Utils.findRequiredViewAsType(source, R.id.rlSwipe, "field 'rlSwipe'", SwipeRefreshLayout.class);
        target.ltNoConnection = Utils.findRequiredViewAsType(source, R.id.ltNoConnection, "field 'ltNoConnection'", LinearLayout.class);
        // Stored as a plain ViewGroup, so any container layout type matches.
        target.ltContainer = Utils.findRequiredViewAsType(source, R.id.ltContainer, "field 'ltContainer'", ViewGroup.class);
        View view = Utils.findRequiredView(source, R.id.fabRetry, "method 'onRetry'");
        fabRetryView = view;
        // Debouncing collapses rapid taps into a single onRetry call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRetry();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PostListFragment target = this.target;
        // Throws on a second call because the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPosts = null;
        target.rlSwipe = null;
        target.ltNoConnection = null;
        target.ltContainer = null;

        // Detaching the listener stops taps made after unbinding from reaching the fragment.
        fabRetryView.setOnClickListener(null);
        fabRetryView = null;
    }
}
