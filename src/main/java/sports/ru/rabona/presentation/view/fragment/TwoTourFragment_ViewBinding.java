/*
 * Binds TwoTourFragment's kick-off button to its onKickOff handler with a debounced click
 * listener, and detaches that listener in unbind. Only the view reference is stored; no field of
 * the fragment is filled.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class TwoTourFragment_ViewBinding implements Unbinder {
  private TwoTourFragment target;

  private View btnKickOffView;

  @UiThread
  public TwoTourFragment_ViewBinding(final TwoTourFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnKickOff, "method 'onKickOff'");
    btnKickOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKickOff();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is checked and cleared directly. A second unbind throws here, before
    // btnKickOffView is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnKickOffView.setOnClickListener(null);
    btnKickOffView = null;
  }
}
