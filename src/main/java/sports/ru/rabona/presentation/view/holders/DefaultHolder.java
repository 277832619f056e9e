/*
 * Post holder that shows content in a VideoEnabledWebView, with its progress bar wired to the web
 * view. When a page starts, its WebViewClient hides the web view and shows the bar. When the page
 * finishes, it runs the inherited animate on the web view and swaps the two back.
 */
package sports.ru.rabona.presentation.view.holders;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;
import sports.ru.rabona.presentation.view.ui.VideoEnabledWebView;

public class DefaultHolder extends PostHolder {

    @BindView(R.id.wvPost)
    public VideoEnabledWebView wvPost;

    @BindView(R.id.pbPost)
    public ProgressBar pbPost;

    public DefaultHolder(final View itemView, PostCallback callback){
        super(itemView, callback);
        // Runs after super so the fields declared in this class are bound; the parent constructor
        // receives the same item view.
        ButterKnife.bind(this, itemView);

        wvPost.setProgressView(pbPost);
        wvPost.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                wvPost.setVisibility(View.GONE);
                pbPost.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                animate(wvPost);
                wvPost.setVisibility(View.VISIBLE);
                pbPost.setVisibility(View.GONE);
            }
        });
    }
}
