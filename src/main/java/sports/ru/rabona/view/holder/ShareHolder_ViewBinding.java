/*
 * Connects a ShareHolder to its layout. The constructor first runs the base binding, then stores
 * each share label and the overlay layout in the holder's fields. It also attaches debounced click
 * listeners that call the holder's share and close methods, and builds the view lists the holder
 * animates. Every lookup is required, so a layout missing any of these ids fails during
 * construction rather than on first use. unbind works in reverse order: it clears the holder's
 * fields and this level's listeners, then calls the base unbind.
 */
package sports.ru.rabona.view.holder;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;
import sports.ru.rabona.view.base.BaseHolder_ViewBinding;

public class ShareHolder_ViewBinding extends BaseHolder_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a second call.
   */
  private ShareHolder target;

  /**
   * This and each view field below holds a view that got a click listener here, kept only so
   * unbind can remove that listener.
   */
  private View viewTxtWhatsApp;

  private View viewTxtInstagram;

  private View viewTxtFacebook;

  private View viewTxtTwitter;

  private View viewTxtOther;

  private View viewLtShare;

  private View viewImgWhatsApp;

  private View viewImgFacebook;

  private View viewImgInstagram;

  private View viewImgTwitter;

  private View viewImgOther;

  private View viewImgClose;

  @UiThread
  public ShareHolder_ViewBinding(final ShareHolder target, View source) {
    // The base binding runs first, so the base holder's views are bound before the share views.
    super(target, source);

    this.target = target;

    View view;
    // The same view serves both as the holder's label field and as a tap target for onWhatsapp. A
    // missing id or a view that is not a TextView throws here, and the quoted description appears
    // in the message.
    view = Utils.findRequiredView(source, R.id.txtWhatsApp, "field 'txtWhatsApp' and method 'onWhatsapp'");
    target.txtWhatsApp = Utils.castView(view, R.id.txtWhatsApp, "field 'txtWhatsApp'", TextView.class);
    viewTxtWhatsApp = view;
    // DebouncingOnClickListener ignores taps on any such listener until a runnable posted to the
    // view enables them again, so a quick double tap triggers a share only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtInstagram, "field 'txtInstagram' and method 'onInstagram'");
    target.txtInstagram = Utils.castView(view, R.id.txtInstagram, "field 'txtInstagram'", TextView.class);
    viewTxtInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtFacebook, "field 'txtFacebook' and method 'onFacebook'");
    target.txtFacebook = Utils.castView(view, R.id.txtFacebook, "field 'txtFacebook'", TextView.class);
    viewTxtFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtTwitter, "field 'txtTwitter' and method 'onTwitter'");
    target.txtTwitter = Utils.castView(view, R.id.txtTwitter, "field 'txtTwitter'", TextView.class);
    viewTxtTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtOther, "field 'txtOther' and method 'onOther'");
    target.txtOther = Utils.castView(view, R.id.txtOther, "field 'txtOther'", TextView.class);
    viewTxtOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOther();
      }
    });
    // The overlay layout is both a holder field and a tap target, so a tap anywhere on it calls
    // onClose.
    view = Utils.findRequiredView(source, R.id.ltShare, "field 'ltShare' and method 'onClose'");
    target.ltShare = Utils.castView(view, R.id.ltShare, "field 'ltShare'", ConstraintLayout.class);
    viewLtShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The image buttons call the same methods as their labels but are not stored in holder fields.
    view = Utils.findRequiredView(source, R.id.imgWhatsApp, "method 'onWhatsapp'");
    viewImgWhatsApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsapp();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFacebbok, "method 'onFacebook'");
    viewImgFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInstagram, "method 'onInstagram'");
    viewImgInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTwitter, "method 'onTwitter'");
    viewImgTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitter();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgOther, "method 'onOther'");
    viewImgOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOther();
      }
    });
    // The close image and ltShare both call onClose, so either one closes the overlay.
    view = Utils.findRequiredView(source, R.id.imgClose, "method 'onClose'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The lists look the same views up again after the listeners are set. Each list keeps the
    // holder's annotation order, with the image before the label.
    target.vWhatsapp = Utils.listOf(Utils.findRequiredView(source, R.id.imgWhatsApp, "field 'vWhatsapp'"), Utils.findRequiredView(source, R.id.txtWhatsApp, "field 'vWhatsapp'"));
    target.vInstagram = Utils.listOf(Utils.findRequiredView(source, R.id.imgInstagram, "field 'vInstagram'"), Utils.findRequiredView(source, R.id.txtInstagram, "field 'vInstagram'"));
    target.vFacebook = Utils.listOf(Utils.findRequiredView(source, R.id.imgFacebbok, "field 'vFacebook'"), Utils.findRequiredView(source, R.id.txtFacebook, "field 'vFacebook'"));
    target.vTwitter = Utils.listOf(Utils.findRequiredView(source, R.id.imgTwitter, "field 'vTwitter'"), Utils.findRequiredView(source, R.id.txtTwitter, "field 'vTwitter'"));
    // vShare holds all ten buttons in annotation order, WhatsApp through Other, with each image
    // before its label.
    target.vShare = Utils.listOf(Utils.findRequiredView(source, R.id.imgWhatsApp, "field 'vShare'"), Utils.findRequiredView(source, R.id.txtWhatsApp, "field 'vShare'"), Utils.findRequiredView(source, R.id.imgInstagram, "field 'vShare'"), Utils.findRequiredView(source, R.id.txtInstagram, "field 'vShare'"), Utils.findRequiredView(source, R.id.imgFacebbok, "field 'vShare'"), Utils.findRequiredView(source, R.id.txtFacebook, "field 'vShare'"), Utils.findRequiredView(source, R.id.imgTwitter, "field 'vShare'"), Utils.findRequiredView(source, R.id.txtTwitter, "field 'vShare'"), Utils.findRequiredView(source, R.id.imgOther, "field 'vShare'"), Utils.findRequiredView(source, R.id.txtOther, "field 'vShare'"));
    target.vShow = Utils.listOf(Utils.findRequiredView(source, R.id.imgClose, "field 'vShow'"), Utils.findRequiredView(source, R.id.ltShare, "field 'vShow'"));
  }

  @Override
  public void unbind() {
    // A local copy lets the holder's fields be cleared after this.target is nulled, and the null
    // value is what marks the binding as cleared.
    ShareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the holder's references to the views and lists bound above.
    target.txtWhatsApp = null;
    target.txtInstagram = null;
    target.txtFacebook = null;
    target.txtTwitter = null;
    target.txtOther = null;
    target.ltShare = null;
    target.vWhatsapp = null;
    target.vInstagram = null;
    target.vFacebook = null;
    target.vTwitter = null;
    target.vShare = null;
    target.vShow = null;

    // Removing each listener stops a tap on a view that is still attached from reaching a holder
    // whose fields are now null.
    viewTxtWhatsApp.setOnClickListener(null);
    viewTxtWhatsApp = null;
    viewTxtInstagram.setOnClickListener(null);
    viewTxtInstagram = null;
    viewTxtFacebook.setOnClickListener(null);
    viewTxtFacebook = null;
    viewTxtTwitter.setOnClickListener(null);
    viewTxtTwitter = null;
    viewTxtOther.setOnClickListener(null);
    viewTxtOther = null;
    viewLtShare.setOnClickListener(null);
    viewLtShare = null;
    viewImgWhatsApp.setOnClickListener(null);
    viewImgWhatsApp = null;
    viewImgFacebook.setOnClickListener(null);
    viewImgFacebook = null;
    viewImgInstagram.setOnClickListener(null);
    viewImgInstagram = null;
    viewImgTwitter.setOnClickListener(null);
    viewImgTwitter = null;
    viewImgOther.setOnClickListener(null);
    viewImgOther = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;

    // The base unbind runs last, the reverse of the constructor, so the base holder's bindings are
    // cleared only after this level's.
    super.unbind();
  }
}
