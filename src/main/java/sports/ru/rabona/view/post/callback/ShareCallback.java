/*
 * Base class for share-button handlers. Each of the five methods logs a share_3 event named after
 * its target, using the screen label from the listener, and does nothing else. The holder argument
 * is unused here, so a subclass overrides a method to act on the tap and can call super to keep
 * the event.
 */
package sports.ru.rabona.view.post.callback;

import sports.ru.rabona.App;
import sports.ru.rabona.view.analytics.AnalyticsListener;
import sports.ru.rabona.view.holder.ShareHolder;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ShareCallback {
  private final AnalyticsListener listener;

  public ShareCallback(AnalyticsListener listener) {
    this.listener = listener;
  }

  public void onWhatsapp(ShareHolder holder) {
    App.getInstance().getAnalytics().trackEvent("share_3", "whatsapp", listener.getScreenAnalytics());
  }

  public void onFacebook(ShareHolder holder) {
    App.getInstance().getAnalytics().trackEvent("share_3", "facebook", listener.getScreenAnalytics());
  }

  public void onInstagram(ShareHolder holder) {
    App.getInstance().getAnalytics().trackEvent("share_3", "instagram", listener.getScreenAnalytics());
  }

  public void onTwitter(ShareHolder holder) {
    App.getInstance().getAnalytics().trackEvent("share_3", "twitter", listener.getScreenAnalytics());
  }

  public void onOther(ShareHolder holder) {
    // Any share target outside the four named ones is logged as more.
    App.getInstance().getAnalytics().trackEvent("share_3", "more", listener.getScreenAnalytics());
  }
}
