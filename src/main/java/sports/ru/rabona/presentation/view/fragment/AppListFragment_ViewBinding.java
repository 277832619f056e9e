/*
 * Binds AppListFragment's list and its no-connection layout, and makes a tap on the retry area
 * call retry. unbind nulls both fields and detaches the retry listener, and may run only once.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class AppListFragment_ViewBinding implements Unbinder {
  private AppListFragment target;

  private View rlRetryView;

  @UiThread
  public AppListFragment_ViewBinding(final AppListFragment target, View source) {
    this.target = target;

    View view;
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.ltNoConnection = Utils.findRequiredViewAsType(source, R.id.ltNoConnection, "field 'ltNoConnection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlRetry, "method 'retry'");
    rlRetryView = view;
    // Debounced, so a quick double tap on retry calls retry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppListFragment target = this.target;
    // The first unbind nulls target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMain = null;
    target.ltNoConnection = null;

    rlRetryView.setOnClickListener(null);
    rlRetryView = null;
  }
}
