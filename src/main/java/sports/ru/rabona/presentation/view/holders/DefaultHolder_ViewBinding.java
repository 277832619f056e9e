/*
 * Binds DefaultHolder's web view and progress bar by id and nulls both fields in unbind. The
 * constructor throws if either view is missing or of the wrong class, and a second unbind throws
 * IllegalStateException.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.ui.VideoEnabledWebView;

public class DefaultHolder_ViewBinding implements Unbinder {
  private DefaultHolder target;

  @UiThread
  public DefaultHolder_ViewBinding(DefaultHolder target, View source) {
    this.target = target;

    target.wvPost = Utils.findRequiredViewAsType(source, R.id.wvPost, "field 'wvPost'", VideoEnabledWebView.class);
    target.pbPost = Utils.findRequiredViewAsType(source, R.id.pbPost, "field 'pbPost'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and this.target is cleared first, so any later unbind call
    // finds null and fails fast.
    DefaultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvPost = null;
    target.pbPost = null;
  }
}
