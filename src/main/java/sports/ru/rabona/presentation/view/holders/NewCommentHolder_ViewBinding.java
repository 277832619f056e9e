/*
 * Binds a comment row into NewCommentHolder: the rating text, author name and date, avatar,
 * comment text, up and down vote images, a divider and the content layout. No click listeners are
 * set here, and unbind only nulls the nine fields and refuses a second call.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class NewCommentHolder_ViewBinding implements Unbinder {
  private NewCommentHolder target;

  @UiThread
  public NewCommentHolder_ViewBinding(NewCommentHolder target, View source) {
    this.target = target;

    // Lookups search only within the given row view, so equal ids in other rows do not clash.
    target.txtRate = Utils.findRequiredViewAsType(source, R.id.txtRate, "field 'txtRate'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
    target.txtComment = Utils.findRequiredViewAsType(source, R.id.txtComment, "field 'txtComment'", TextView.class);
    // The up and down images are bound as fields only; no listener is attached to them here.
    target.imgCommentUp = Utils.findRequiredViewAsType(source, R.id.imgCommentUp, "field 'imgCommentUp'", ImageView.class);
    target.imgCommentDown = Utils.findRequiredViewAsType(source, R.id.imgCommentDown, "field 'imgCommentDown'", ImageView.class);
    // Bound as a plain View, so the divider may be any view class.
    target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
    target.ltContent = Utils.findRequiredViewAsType(source, R.id.ltContent, "field 'ltContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommentHolder target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRate = null;
    target.txtName = null;
    target.txtDate = null;
    target.imgAvatar = null;
    target.txtComment = null;
    target.imgCommentUp = null;
    target.imgCommentDown = null;
    target.vDivider = null;
    target.ltContent = null;
  }
}
