/*
 * Binds PostListFragment's list, container, refresh layout and no-connection panel from the
 * fragment's root view. It also routes retry button clicks to onRetry. unbind clears the fields
 * and the retry listener, and refuses a second call.
 */
package sports.ru.rabona.view.post.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class PostListFragment_ViewBinding implements Unbinder {
  private PostListFragment target;

  private View viewRetry;

  @UiThread
  public PostListFragment_ViewBinding(final PostListFragment target, View source) {
    this.target = target;

    View view;
    target.rvPostList = Utils.findRequiredViewAsType(source, R.id.rvPostList, "field 'rvPostList'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CoordinatorLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.noConnection = Utils.findRequiredViewAsType(source, R.id.noConnection, "field 'noConnection'", LinearLayout.class);
    // The retry button has no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.noRetryButton, "method 'onRetry'");
    viewRetry = view;
    // The debouncing listener keeps rapid repeated taps from starting several retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostListFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPostList = null;
    target.container = null;
    target.swipe = null;
    target.noConnection = null;

    // The listener captures the fragment, so it is removed along with the view reference.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
