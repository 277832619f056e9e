/*
 * Binds the share overlay's views into a NewShareHolder and attaches two debounced click handlers.
 * Taps on the overlay root go to nothing, and taps on the close view go to onCloseClick. Every
 * other field is a plain lookup by id that throws if the view is missing or has the wrong type.
 * unbind may run only once: it nulls all eighteen fields and removes both listeners. It leaves the
 * share buttons' listeners in place, because NewShareHolder sets those itself.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class InfoHolder$NewShareHolder_ViewBinding implements Unbinder {
  /**
   * The holder receiving the views. It is null after unbind, which makes a repeated unbind throw.
   */
  private InfoHolder.NewShareHolder target;

  /**
   * References to the two views that get click listeners here, kept so that unbind can detach
   * exactly those listeners.
   */
  private View shareViewClickView;

  private View closeClickView;

  @UiThread
  public InfoHolder$NewShareHolder_ViewBinding(final InfoHolder.NewShareHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so the error thrown for a
    // missing llShareView mentions both.
    view = Utils.findRequiredView(source, R.id.llShareView, "field 'llShareView' and method 'nothing'");
    target.llShareView = Utils.castView(view, R.id.llShareView, "field 'llShareView'", FrameLayout.class);
    shareViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nothing();
      }
    });
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.llBackground, "field 'llBackground'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onCloseClick'");
    // ivClose is declared as a plain View, so it is assigned without a cast check.
    target.ivClose = view;
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.imgFacebookShare = Utils.findRequiredViewAsType(source, R.id.imgFacebookShare, "field 'imgFacebookShare'", CheckedTextView.class);
    target.ivClickFacebookShare = Utils.findRequiredViewAsType(source, R.id.ivClickFacebookShare, "field 'ivClickFacebookShare'", ImageView.class);
    // The fl containers are plain Views as well; InfoHolder.setVisibility shows or hides them per
    // platform.
    target.flFacebookShare = Utils.findRequiredView(source, R.id.flFacebookShare, "field 'flFacebookShare'");
    target.imgTwitterShare = Utils.findRequiredViewAsType(source, R.id.imgTwitterShare, "field 'imgTwitterShare'", CheckedTextView.class);
    target.ivClickTwitterShare = Utils.findRequiredViewAsType(source, R.id.ivClickTwitterShare, "field 'ivClickTwitterShare'", ImageView.class);
    target.flTwitterShare = Utils.findRequiredView(source, R.id.flTwitterShare, "field 'flTwitterShare'");
    target.imgInstagramShare = Utils.findRequiredViewAsType(source, R.id.imgInstagramShare, "field 'imgInstagramShare'", CheckedTextView.class);
    target.ivClickInstagramShare = Utils.findRequiredViewAsType(source, R.id.ivClickInstagramShare, "field 'ivClickInstagramShare'", ImageView.class);
    target.flInstagramShare = Utils.findRequiredView(source, R.id.flInstagramShare, "field 'flInstagramShare'");
    target.imgWhatsAppShare = Utils.findRequiredViewAsType(source, R.id.imgWhatsAppShare, "field 'imgWhatsAppShare'", CheckedTextView.class);
    target.ivClickWhatAppShare = Utils.findRequiredViewAsType(source, R.id.ivClickWhatAppShare, "field 'ivClickWhatAppShare'", ImageView.class);
    target.flWhatsAppShare = Utils.findRequiredView(source, R.id.flWhatsAppShare, "field 'flWhatsAppShare'");
    target.imgShareMoreShare = Utils.findRequiredViewAsType(source, R.id.imgShareMoreShare, "field 'imgShareMoreShare'", CheckedTextView.class);
    target.ivClickMoreShare = Utils.findRequiredViewAsType(source, R.id.ivClickMoreShare, "field 'ivClickMoreShare'", ImageView.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoHolder.NewShareHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listeners are removed after the fields are cleared, through the saved click-view
    // references, which are separate from target's fields and so are still set.
    target.llShareView = null;
    target.llBackground = null;
    target.ivClose = null;
    target.imgFacebookShare = null;
    target.ivClickFacebookShare = null;
    target.flFacebookShare = null;
    target.imgTwitterShare = null;
    target.ivClickTwitterShare = null;
    target.flTwitterShare = null;
    target.imgInstagramShare = null;
    target.ivClickInstagramShare = null;
    target.flInstagramShare = null;
    target.imgWhatsAppShare = null;
    target.ivClickWhatAppShare = null;
    target.flWhatsAppShare = null;
    target.imgShareMoreShare = null;
    target.ivClickMoreShare = null;
    target.llButtons = null;

    shareViewClickView.setOnClickListener(null);
    shareViewClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
