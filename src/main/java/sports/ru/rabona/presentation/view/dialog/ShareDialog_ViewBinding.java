/*
 * Connects ShareDialog to its content view. imgPreview and txtTitle become plain fields. The
 * Facebook, Twitter and Instagram buttons become fields and also call their click handlers. Close
 * and More get click handlers only. unbind undoes all of this once: it nulls the five fields,
 * detaches the five listeners and forgets the views. A second call throws.
 */
package sports.ru.rabona.presentation.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * These raw views are held only for unbind, which must remove the listeners because each
   * listener captures the dialog.
   */
  private View btnFacebookView;
  private View btnTwitterView;
  private View btnInstagramView;
  private View btnCloseView;
  private View btnMoreView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // For a dialog, the window's decor view is the root, and every id is looked up inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, fails here at bind time with the quoted
    // description rather than later at first use.
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // One lookup serves both the field and the click handler, so the field and its listener always
    // sit on the same view.
    view = Utils.findRequiredView(source, R.id.btnFacebook, "field 'btnFacebook' and method 'onFacebookClick'");
    target.btnFacebook = Utils.castView(view, R.id.btnFacebook, "field 'btnFacebook'", TextView.class);
    btnFacebookView = view;
    // Debounced, so two taps landing together do not start the share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTwitter, "field 'btnTwitter' and method 'onTwitterClick'");
    target.btnTwitter = Utils.castView(view, R.id.btnTwitter, "field 'btnTwitter'", TextView.class);
    btnTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInstagram, "field 'btnInstagram' and method 'onInstagramClick'");
    target.btnInstagram = Utils.castView(view, R.id.btnInstagram, "field 'btnInstagram'", TextView.class);
    btnInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramClick();
      }
    });
    // Close and More have no fields in the dialog, only handlers, so their views are kept here
    // alone.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClose'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "method 'onMoreClick'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // target is nulled before anything else is cleared, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPreview = null;
    target.txtTitle = null;
    target.btnFacebook = null;
    target.btnTwitter = null;
    target.btnInstagram = null;

    // Each listener is removed before its view reference is dropped; without this the views would
    // keep the dialog reachable.
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    btnTwitterView.setOnClickListener(null);
    btnTwitterView = null;
    btnInstagramView.setOnClickListener(null);
    btnInstagramView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
