/*
 * Base for comment row vote handlers: each vote sends an analytics event tagged with the screen
 * the listener reports; subclasses override to act on the vote and call super to keep the
 * tracking.
 */
package sports.ru.rabona.view.comment.callback;

import sports.ru.rabona.App;
import sports.ru.rabona.view.analytics.AnalyticsListener;
import sports.ru.rabona.view.holder.CommentHolder;

public abstract class CommentCallback {

    private final AnalyticsListener listener;

    protected CommentCallback(AnalyticsListener listener) {
        this.listener = listener;
    }

    public void onLike(CommentHolder holder, int position) {
        App.getInstance().getAnalytics().trackEvent("post", "comment_rate_plus", listener.getScreenAnalytics());
    }

    public void onDislike(CommentHolder holder, int position) {
        App.getInstance().getAnalytics().trackEvent("post", "comment_rate_minus", listener.getScreenAnalytics());
    }

}
