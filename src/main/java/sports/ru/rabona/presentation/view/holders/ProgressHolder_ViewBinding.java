/*
 * Fills ProgressHolder.imgProgress from the row view by id and type on construction, and fails if
 * that view is absent or is not an ImageView. unbind nulls the field and the target, and it throws
 * if called twice.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class ProgressHolder_ViewBinding implements Unbinder {
  private ProgressHolder target;

  @UiThread
  public ProgressHolder_ViewBinding(ProgressHolder target, View source) {
    this.target = target;

    target.imgProgress = Utils.findRequiredViewAsType(source, R.id.imgProgress, "field 'imgProgress'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProgress = null;
  }
}
