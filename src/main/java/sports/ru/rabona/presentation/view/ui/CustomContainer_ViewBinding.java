/*
 * Fills CustomContainer's bound view fields by looking up each id in a source view, then clears
 * them in unbind. Each lookup fails with an exception naming the field if the id is missing or the
 * view has the wrong type.
 */
package sports.ru.rabona.presentation.view.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.droidsonroids.gif.GifTextureView;

import sports.ru.rabona.R;

public class CustomContainer_ViewBinding implements Unbinder {
  private CustomContainer target;

  @UiThread
  public CustomContainer_ViewBinding(CustomContainer target) {
    // The container serves as its own source, which works because ui() inflates the layout into
    // the container.
    this(target, target);
  }

  @UiThread
  public CustomContainer_ViewBinding(CustomContainer target, View source) {
    this.target = target;

    // The description string is used only in the exception message when the lookup fails.
    target.imgPost = Utils.findRequiredViewAsType(source, R.id.imgPost, "field 'imgPost'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.pbPost = Utils.findRequiredViewAsType(source, R.id.pbPost, "field 'pbPost'", ProgressBar.class);
    target.gvPost = Utils.findRequiredViewAsType(source, R.id.gvPost, "field 'gvPost'", GifTextureView.class);
    target.vvPost = Utils.findRequiredViewAsType(source, R.id.vvPost, "field 'vvPost'", VideoView.class);
    target.wvPost = Utils.findRequiredViewAsType(source, R.id.wvPost, "field 'wvPost'", VideoEnabledWebView.class);
    target.ltWebContainer = Utils.findRequiredViewAsType(source, R.id.ltWebContainer, "field 'ltWebContainer'", FrameLayout.class);
    // Same views as the single fields, listed in the @BindViews order that CHANGE and CHANGE_LIST
    // iterate over.
    target.vAll = Utils.listOf(
        Utils.findRequiredView(source, R.id.imgPost, "field 'vAll'"), 
        Utils.findRequiredView(source, R.id.pbPost, "field 'vAll'"), 
        Utils.findRequiredView(source, R.id.gvPost, "field 'vAll'"), 
        Utils.findRequiredView(source, R.id.vvPost, "field 'vAll'"), 
        Utils.findRequiredView(source, R.id.wvPost, "field 'vAll'"), 
        Utils.findRequiredView(source, R.id.imgIcon, "field 'vAll'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomContainer target = this.target;
    // Unbinding twice throws, because the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, container methods that touch these fields throw NullPointerException.
    target.imgPost = null;
    target.imgIcon = null;
    target.pbPost = null;
    target.gvPost = null;
    target.vvPost = null;
    target.wvPost = null;
    target.ltWebContainer = null;
    target.vAll = null;
  }
}
