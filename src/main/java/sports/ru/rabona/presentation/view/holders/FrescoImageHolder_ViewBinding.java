/*
 * Binds FrescoImageHolder.imgPost by id as a SimpleDraweeView and clears it in unbind. The
 * constructor throws if the view is missing or of another type, and a second unbind throws
 * IllegalStateException.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import sports.ru.rabona.R;

public class FrescoImageHolder_ViewBinding implements Unbinder {
  private FrescoImageHolder target;

  @UiThread
  public FrescoImageHolder_ViewBinding(FrescoImageHolder target, View source) {
    this.target = target;

    target.imgPost = Utils.findRequiredViewAsType(source, R.id.imgPost, "field 'imgPost'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrescoImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPost = null;
  }
}
