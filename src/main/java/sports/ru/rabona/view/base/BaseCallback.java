/*
 * Routes post actions from list item holders to analytics. Each default handler records a "post"
 * event with its own action name and the screen label from the listener given at construction.
 * Subclasses override handlers to add behavior and must implement reporting, which records no
 * event here.
 */
package sports.ru.rabona.view.base;

import sports.ru.rabona.App;
import sports.ru.rabona.view.analytics.AnalyticsListener;

public abstract class BaseCallback {
    private final AnalyticsListener listener;

    protected BaseCallback(AnalyticsListener listener) {
        this.listener = listener;
    }

    /**
     * Overrides that still want the event tracked must call super.
     */
    public void onLike(BaseHolder holder) {
        App.getInstance().getAnalytics().trackEvent("post", "like", listener.getScreenAnalytics());
    }

    public void onComment(int position) {
        App.getInstance().getAnalytics().trackEvent("post", "tap_comment_icon", listener.getScreenAnalytics());
    }

    public void onShare(BaseHolder holder) {
        App.getInstance().getAnalytics().trackEvent("post", "share", listener.getScreenAnalytics());
    }

    public abstract void onReport(int position);

    public void onWriteComment(int position) {
        App.getInstance().getAnalytics().trackEvent("post", "tap_comment_text", listener.getScreenAnalytics());
    }

    public void onOpen(int position) {
        App.getInstance().getAnalytics().trackEvent("post", "tap_caption", listener.getScreenAnalytics());
    }
}
