/*
 * Wires a SettingsFragment to its layout. The constructor looks up required views by id and stores
 * typed references in the fragment's fields. It also attaches click listeners that call the
 * fragment's handlers for the invite, support, apps and rate rows. The four clickable views are
 * kept here as well, so unbind can detach their listeners later. unbind may run only once after
 * the constructor; a second call throws.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import sports.ru.rabona.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SettingsFragment target;

  /**
   * Held so unbind can remove the listener. The support, apps and rate rows have no fragment
   * field, so these references are the only handle on them.
   */
  private View inviteLayoutView;

  private View supportLayoutView;

  private View ltAppsView;

  private View rateLayoutView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The string names the field in that error message.
    target.scNotification = Utils.findRequiredViewAsType(source, R.id.scNotification, "field 'scNotification'", SwitchCompat.class);
    target.rgFeedLocale = Utils.findRequiredViewAsType(source, R.id.rgFeedLocale, "field 'rgFeedLocale'", RadioGroup.class);
    target.scGif = Utils.findRequiredViewAsType(source, R.id.scGif, "field 'scGif'", SwitchCompat.class);
    target.scShowComments = Utils.findRequiredViewAsType(source, R.id.scShowComments, "field 'scShowComments'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.invite_layout, "field 'inviteLayout' and method 'onInvite'");
    target.inviteLayout = view;
    inviteLayoutView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // rapid double tap runs onInvite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.support_layout, "method 'sendReview'");
    supportLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendReview();
      }
    });
    view = Utils.findRequiredView(source, R.id.ltApps, "method 'onApps'");
    ltAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApps();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_layout, "method 'rateApp'");
    rateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rateApp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference view references that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scNotification = null;
    target.rgFeedLocale = null;
    target.scGif = null;
    target.scShowComments = null;
    target.inviteLayout = null;

    // Listener removal goes through the saved view references, since the fragment field was nulled
    // above and three of the rows have no field at all.
    inviteLayoutView.setOnClickListener(null);
    inviteLayoutView = null;
    supportLayoutView.setOnClickListener(null);
    supportLayoutView = null;
    ltAppsView.setOnClickListener(null);
    ltAppsView = null;
    rateLayoutView.setOnClickListener(null);
    rateLayoutView = null;
  }
}
