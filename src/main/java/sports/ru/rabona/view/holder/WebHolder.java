/*
 * Adds a web page under the share overlay. bind first sets up the overlay through super.bind, then
 * loads the post's content URL into a web view. It also attaches clients that drive the base
 * holder's progress display and pass full-screen custom views to a WebCallback. The web view is
 * the view reported for resizing.
 */
package sports.ru.rabona.view.holder;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import im.delight.android.webview.AdvancedWebView;

import sports.ru.rabona.R;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.view.base.BaseCallback;
import sports.ru.rabona.view.post.callback.ShareCallback;
import sports.ru.rabona.view.post.callback.WebCallback;

public class WebHolder extends ShareHolder {

    @BindView(R.id.wvPost)
    public AdvancedWebView wvPost;

    /**
     * Every use checks for null first, so the holder works without a web callback.
     */
    private final WebCallback webCallback;

    public WebHolder(View view, @Nullable BaseCallback baseCallback, WebCallback webCallback,
                     ShareCallback shareCallback) {
        super(view, baseCallback, shareCallback);
        this.webCallback = webCallback;
    }

    @Override
    public void bind(PostModel post, boolean report) {
        // The share overlay setup runs first, including sizing the overlay to the post and filling
        // in its counts.
        super.bind(post, report);
        wvPost.loadUrl(post.contentUrl);

        // New clients are created on every bind and replace those from the holder's previous post.
        wvPost.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Page start and page finish show and hide the base holder's progress display.
                showProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgress();
            }
        });
        wvPost.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The page's full-screen view is handed to the callback only when one is set.
                if (webCallback != null) webCallback.onShowCustomView(view);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (webCallback != null) webCallback.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 and is written directly to the base progress bar
                // when it is present.
                if (pbProgress != null) pbProgress.setProgress(newProgress);
            }
        });
    }

    @Override
    public View getResizeView() {
        // Overrides the base holder's resize target with the web view.
        return wvPost;
    }
}
