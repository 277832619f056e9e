/*
 * Binds a section row into SectionHolder: the info layout, the title and count text views, and the
 * nested RecyclerView rvSection. unbind nulls the four fields once and throws if it is called
 * again.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class SectionHolder_ViewBinding implements Unbinder {
  private SectionHolder target;

  @UiThread
  public SectionHolder_ViewBinding(SectionHolder target, View source) {
    this.target = target;

    target.ltInfo = Utils.findRequiredViewAsType(source, R.id.ltInfo, "field 'ltInfo'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // The nested list is found inside the row view; a missing id or a view of another class fails
    // at bind time.
    target.rvSection = Utils.findRequiredViewAsType(source, R.id.rvSection, "field 'rvSection'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltInfo = null;
    target.txtTitle = null;
    target.txtCount = null;
    target.rvSection = null;
  }
}
