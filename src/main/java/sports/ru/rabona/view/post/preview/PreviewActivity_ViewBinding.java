/*
 * Binds PreviewActivity's toolbar, bottom sheet, layouts, image view and two shadow views from its
 * decor view or a given root. unbind clears them and then calls the base unbind. The base
 * constructor runs first and binds the toolbar as optional. It is then bound here a second time as
 * required, so a preview layout without R.id.toolbar throws.
 */
package sports.ru.rabona.view.post.preview;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.github.chrisbanes.photoview.PhotoView;

import sports.ru.rabona.R;
import sports.ru.rabona.view.base.BaseActivity_ViewBinding;

public class PreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PreviewActivity target;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.bottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomsheet'", BottomSheetLayout.class);
    target.ltPostBase = Utils.findRequiredViewAsType(source, R.id.ltPostBase, "field 'ltPostBase'", ConstraintLayout.class);
    target.ltShare = Utils.findRequiredViewAsType(source, R.id.ltShare, "field 'ltShare'", ConstraintLayout.class);
    target.pvImage = Utils.findRequiredViewAsType(source, R.id.pvImage, "field 'pvImage'", PhotoView.class);
    // Shadow views are bound as plain Views, so no type check is made.
    target.vShadowTop = Utils.findRequiredView(source, R.id.vShadowTop, "field 'vShadowTop'");
    target.vShadowBottom = Utils.findRequiredView(source, R.id.vShadowBottom, "field 'vShadowBottom'");
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws.
    this.target = null;

    target.toolbar = null;
    target.bottomsheet = null;
    target.ltPostBase = null;
    target.ltShare = null;
    target.pvImage = null;
    target.vShadowTop = null;
    target.vShadowBottom = null;

    // The base unbind clears the toolbar again and releases its own target reference.
    super.unbind();
  }
}
