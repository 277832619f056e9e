/*
 * Binds WebHolder's web view on top of the share holder bindings. The parent constructor runs
 * first, and unbind clears wvPost before calling the parent unbind.
 */
package sports.ru.rabona.view.holder;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import im.delight.android.webview.AdvancedWebView;

import sports.ru.rabona.R;

public class WebHolder_ViewBinding extends ShareHolder_ViewBinding {
  private WebHolder target;

  @UiThread
  public WebHolder_ViewBinding(WebHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws during construction if the layout lacks wvPost or that view is not an
    // AdvancedWebView.
    target.wvPost = Utils.findRequiredViewAsType(source, R.id.wvPost, "field 'wvPost'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    WebHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvPost = null;

    super.unbind();
  }
}
