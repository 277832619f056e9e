/*
 * Sets up a WebView for page content that needs scripts and local storage. It also passes load
 * progress to a progress bar that can be attached later. When page content asks for full screen,
 * the WebView's own Chrome client adds the supplied view on top of the activity's decor view. The
 * fields customView and customViewCallback describe at most one full-screen session at a time;
 * onShowCustomView fills them and onHideCustomView clears them. Full screen works only when the
 * view's context is an Activity itself.
 */
package sports.ru.rabona.presentation.view.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * WebView for embedded posts: JavaScript and DOM storage on, page progress shown on an optional
 * bar, and an embedded video's full-screen view laid over the host activity's window.
 */
public class VideoEnabledWebView extends WebView {
    /**
     * Null until setProgressView is called, so any progress reported before then is dropped.
     */
    private ProgressBar progressView;
    /**
     * Set in onShowCustomView and cleared in onHideCustomView, together with customViewCallback; a
     * non-null value means a full-screen view is currently attached.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public VideoEnabledWebView(Context context) {
        super(context);
        init();
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors call this, so a view inflated from XML and one built in code get the same
     * settings and the same Chrome client.
     */
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (progressView != null) progressView.setProgress(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                ViewGroup root = fullscreenRoot();
                // A second request while one view is shown, or a request with no activity window,
                // is ended at once through onCustomViewHidden, so the page is not left waiting in
                // full-screen mode.
                if (customView != null || root == null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                root.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                // A hide with nothing attached, for example after a refused show, is ignored.
                if (customView == null) return;
                ((ViewGroup) customView.getParent()).removeView(customView);
                customView = null;
                // customView is already null when the callback runs, so a show request arriving
                // from it is not refused as a second session.
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        });
    }

    /**
     * Returns null when the context is not an Activity instance (for example a wrapping context),
     * which makes onShowCustomView refuse full screen.
     */
    private ViewGroup fullscreenRoot() {
        return getContext() instanceof Activity
                ? (ViewGroup) ((Activity) getContext()).getWindow().getDecorView() : null;
    }

    public void setProgressView(ProgressBar progressView) {
        this.progressView = progressView;
    }
}
