/*
 * Base class for image-tap handlers: onImage records a post tap_image event tagged with the
 * listener's screen and ignores the id, and subclasses may override it to act on the tap.
 */
package sports.ru.rabona.view.post.callback;

import sports.ru.rabona.App;
import sports.ru.rabona.view.analytics.AnalyticsListener;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ImageCallback {
  private final AnalyticsListener listener;

  public ImageCallback(AnalyticsListener listener) {
    this.listener = listener;
  }

  public void onImage(int id) {
    App.getInstance().getAnalytics().trackEvent("post", "tap_image", listener.getScreenAnalytics());
  }
}
