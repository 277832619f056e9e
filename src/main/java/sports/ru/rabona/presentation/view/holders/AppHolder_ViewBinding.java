/*
 * Fills AppHolder's icon, title and card fields from an item view; these are the fields
 * AppsAdapter reads and sets listeners on. unbind clears all three and may run only once.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class AppHolder_ViewBinding implements Unbinder {
  private AppHolder target;

  @UiThread
  public AppHolder_ViewBinding(AppHolder target, View source) {
    this.target = target;

    target.imgApp = Utils.findRequiredViewAsType(source, R.id.imgApp, "field 'imgApp'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // Fails at once with the quoted description when the id is absent or the view is not a
    // CardView.
    target.cvApp = Utils.findRequiredViewAsType(source, R.id.cvApp, "field 'cvApp'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppHolder target = this.target;
    // target is nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgApp = null;
    target.txtTitle = null;
    target.cvApp = null;
  }
}
