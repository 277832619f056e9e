/*
 * Fills AdvertisingHolder.moPubView from the source view and clears it on unbind. A missing or
 * wrongly typed view makes the constructor throw, and a repeated unbind throws
 * IllegalStateException.
 */
package sports.ru.rabona.presentation.view.holders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mopub.mobileads.MoPubView;

import sports.ru.rabona.R;

public class AdvertisingHolder_ViewBinding implements Unbinder {
  private AdvertisingHolder target;

  @UiThread
  public AdvertisingHolder_ViewBinding(AdvertisingHolder target, View source) {
    this.target = target;

    target.moPubView = Utils.findRequiredViewAsType(source, R.id.mopub_sample_ad, "field 'moPubView'", MoPubView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this binding drop its own reference first and then null the holder's
    // field.
    AdvertisingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moPubView = null;
  }
}
