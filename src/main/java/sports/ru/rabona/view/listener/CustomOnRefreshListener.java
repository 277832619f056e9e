/*
 * Reports each pull-to-refresh gesture as the analytics event ("ptr", "true"), tagged with the
 * screen name its AnalyticsListener supplies. It does not refresh anything itself.
 */
package sports.ru.rabona.view.listener;

import android.support.v4.widget.SwipeRefreshLayout;

import sports.ru.rabona.App;
import sports.ru.rabona.view.analytics.AnalyticsListener;

public class CustomOnRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final AnalyticsListener listener;

    public CustomOnRefreshListener(AnalyticsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        App.getInstance().getAnalytics().trackEvent("ptr", "true",
                listener.getScreenAnalytics());
    }
}
