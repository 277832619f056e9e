/*
 * Wires the info holder's add-post text and close image to its onAddPost and onClose methods, and
 * removes that wiring on unbind. The constructor runs on the UI thread. unbind may run only once
 * after it, because a second call finds target already null and throws.
 */
package sports.ru.rabona.view.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class InfoHolder_ViewBinding implements Unbinder {
  private InfoHolder target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor; the same holds for
   * viewImgClose.
   */
  private View viewTxtAddPost;

  private View viewImgClose;

  @UiThread
  public InfoHolder_ViewBinding(final InfoHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtAddPost, "method 'onAddPost'");
    viewTxtAddPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClose'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTxtAddPost.setOnClickListener(null);
    viewTxtAddPost = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
