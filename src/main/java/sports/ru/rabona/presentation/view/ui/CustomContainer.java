/*
 * A FrameLayout that shows one post's media by choosing which of its inflated child views is
 * visible. The list path (showContentPostList) and the detail path (showContentPost) first size
 * ltWebContainer from the model, then call load. load picks a mode from the model and its content
 * type. Static images show a placeholder. A GIF is downloaded on tap into the GIF view, a video is
 * played on tap in a VideoView, and anything else is loaded in the web view. Visibility is
 * switched through the CHANGE and CHANGE_LIST setters applied over vAll. The model is stored and
 * mutated, because the resize methods write the computed width and height back into it.
 */
package sports.ru.rabona.presentation.view.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import pl.droidsonroids.gif.GifTextureView;
import pl.droidsonroids.gif.InputSource;

import sports.ru.rabona.R;
import sports.ru.rabona.data.repository.ContentDataRepository;
import sports.ru.rabona.data.repository.datasource.ContentDataStoreFactory;
import sports.ru.rabona.domain.interactor.Download;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.presenter.DownloadPresenter;
import sports.ru.rabona.presentation.utils.ScreenUtils;
import sports.ru.rabona.presentation.view.DownloadView;
import sports.ru.rabona.presentation.view.listeners.DownloadListener;

public class CustomContainer extends FrameLayout {

    @BindView(R.id.imgPost)
    ImageView imgPost;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.pbPost)
    public ProgressBar pbPost;
    @BindView(R.id.gvPost)
    GifTextureView gvPost;
    @BindView(R.id.vvPost)
    VideoView vvPost;
    @BindView(R.id.wvPost)
    public VideoEnabledWebView wvPost;
    @BindView(R.id.ltWebContainer)
    FrameLayout ltWebContainer;

    /**
     * The group whose visibility the setters toggle. ltWebContainer is not in it, so it is never
     * hidden and always acts as the sizing frame.
     */
    @BindViews({R.id.imgPost, R.id.pbPost, R.id.gvPost, R.id.vvPost, R.id.wvPost, R.id.imgIcon})
    List<View> vAll;

    /**
     * Set by both show methods; stop requires it to be set first.
     */
    private PostsModel model;

    /**
     * True only when the last load took the imageType path.
     */
    private boolean imageContent;

    /**
     * Null until the first GIF tap. Kept so the next load can destroy a download still in
     * progress.
     */
    private DownloadPresenter downloadPresenter;

    /**
     * Shared by every GIF download of this container; each tap builds a new Download and presenter
     * on top of it.
     */
    ContentDataStoreFactory factory = new ContentDataStoreFactory();
    ContentDataRepository contentRepository = new ContentDataRepository(factory);

    public CustomContainer(Context context) {
        super(context);
        ui();
    }

    public CustomContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ui();
    }

    public CustomContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ui();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this container, which
     * is why the container itself can be the ButterKnife source. All three constructors call this
     * before any bound field is used.
     */
    private void ui() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.container_layout, this, true);
        ButterKnife.bind(this, inflate);
    }

    /**
     * A null URL collapses the container to zero height and skips load, so the child views keep
     * their previous state.
     */
    public void showContentPostList(PostsModel model) {
        this.model = model;
        if (model.getUrl() != null) {
            resizePostList();
        } else {
            ltWebContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp(getContext(), 0)));
        }
    }

    public void showContentPost(PostsModel model) {
        this.model = model;
        if (model.getUrl() != null) {
            resizePost();
        } else {
            ltWebContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp(getContext(), 0)));
        }
    }

    /**
     * Only the height is capped and the width is kept as given. On a 1920-pixel-tall screen the
     * cap is 1920 * 4 / 7 = 1097. When either dimension is unknown, the fallback is full screen
     * width by 280 dp.
     */
    private void resizePost() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        if (model.getWidth() > 0 && model.getHeight() > 0) {
            // limit the post height to 4/7 of the screen
            int maxHeightPost = dm.heightPixels * 4 / 7;
            if (model.getHeight() > maxHeightPost) {
                model.setHeight(maxHeightPost);
            }
        } else {
            model.setWidth(dm.widthPixels);
            model.setHeight(ScreenUtils.dp(getContext(), 280));
        }

        ltWebContainer.setLayoutParams(new FrameLayout.LayoutParams(model.getWidth(), model.getHeight()));
        load(model.getContentType());
    }

    /**
     * Once scaled, the resize flag makes later binds of the same model reuse the stored size. The
     * 280 dp fallback does not set the flag, so it is recomputed on each bind.
     */
    private void resizePostList() {
        if (model.isResize()) {
            load(model.getContentType());
            ltWebContainer.setLayoutParams(new FrameLayout.LayoutParams(model.getWidth(), model.getHeight()));
        } else {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (model.getWidth() > 0 && model.getHeight() > 0) {
                // scale to the screen width, keeping the aspect ratio
                int tempWidth = model.getWidth();
                // The float cast avoids integer division. A 640x480 post on a 1080-wide screen
                // gives k = 1.6875 and a height of 810, where integer division would give k = 1.
                float k = dm.widthPixels / (float) tempWidth;
                model.setWidth(dm.widthPixels);
                model.setHeight((int) (model.getHeight() * k));
                model.setResize(true);
            } else {
                model.setWidth(dm.widthPixels);
                model.setHeight(ScreenUtils.dp(getContext(), 280));
            }
            ltWebContainer.setLayoutParams(new FrameLayout.LayoutParams(model.getWidth(), model.getHeight()));
            load(model.getContentType());
        }
    }

    private void load(String type) {
        // A GIF download still running for the previous post is cancelled, so its bytes never
        // reach this post's view.
        if (downloadPresenter != null) {
            downloadPresenter.destroy();
        }
        // Cleared first, so only the imageType path leaves it set.
        imageContent = false;
        if (model.isImage()) {
            // Matching uses contains, so parameters after the MIME type still match. A null type
            // throws for image or frame models.
            if (type.contains("image/webp") || type.contains("image/jpeg") || type.contains("image/png")) {
                imageType();
            } else if (type.contains("image/gif")) {
                // Shows the GIF view, progress bar, play icon and placeholder image together, and
                // hides the video and web views.
                ButterKnife.apply(vAll, CHANGE_LIST, Arrays.asList(gvPost, pbPost, imgIcon, imgPost));
                gvPost.setBackgroundResource(R.color.colorBackground);
                imgIcon.setImageResource(R.drawable.icon_play_gif);

                gvPost.setOnClickListener(new OnClickListener() {

                    // Belongs to this listener instance, so each load starts its deduplication
                    // from zero.
                    private long lastProgress = 0;

                    @Override
                    public void onClick(View view) {

                        // Disabled so repeated taps cannot start parallel downloads. onError or
                        // onBind enables it again.
                        gvPost.setEnabled(false);

                        Download download = new Download(contentRepository);
                        // Stored in the field so a later load can destroy it.
                        downloadPresenter = new DownloadPresenter(download);
                        downloadPresenter.setView(new DownloadView() {
                            @Override
                            public void onDownload(byte[] bytes) {

                                // Shows only the GIF view, hiding the placeholder, icon and
                                // progress bar.
                                ButterKnife.apply(vAll, CHANGE, gvPost);

                                // The GIF is decoded from the downloaded bytes in memory; nothing
                                // is written to a file.
                                gvPost.setInputSource(new InputSource.ByteArraySource(bytes));
                            }

                            @Override
                            public void onError(Throwable e) {
                                onError();
                            }

                            // On failure the placeholder stays shown and the GIF view is enabled
                            // again, so another tap retries.
                            @Override
                            public void onError() {
                                pbPost.setProgress(0);
                                gvPost.setEnabled(true);
                            }
                        });

                        downloadPresenter.download(model.getUrl(), new DownloadListener() {

                            @Override
                            public void onUpdateProgress(long progress) {
                                // Equal consecutive values are skipped, so the bar is set only
                                // when progress changes.
                                if (lastProgress != progress) {
                                    lastProgress = progress;
                                    pbPost.setProgress((int) progress);
                                }

                            }
                        });
                    }
                });
            } else if (type.contains("text/html")) {
                defaultType();
            } else {
                // Image types not recognised above are treated as a static image.
                imageType();
            }
        } else if (model.isFrame()) {
            if (type.contains("video/webm") || type.contains("video/mp4")) {
                // Shows the video view with the play icon over it; the web view, GIF view and
                // progress bar are hidden.
                ButterKnife.apply(vAll, CHANGE_LIST, Arrays.asList(vvPost, imgIcon));

                imgIcon.setImageResource(R.drawable.icon_play_video);

                vvPost.setBackgroundResource(R.color.colorBackground);
                // Once the URI is prepared, only the video view is shown and playback starts
                // without a further tap.
                vvPost.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        ButterKnife.apply(vAll, CHANGE, vvPost);
                        mediaPlayer.start();
                    }
                });
                // Re-enabled on every load because the click handler disables it.
                vvPost.setEnabled(true);
                vvPost.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Blocks a second tap from setting the URI again until load runs again.
                        vvPost.setEnabled(false);
                        vvPost.setVideoURI(Uri.parse(model.getUrl()));
                    }
                });
            } else {
                defaultType();
            }
        } else {
            defaultType();
        }
    }

    private void defaultType() {
        // The URL is loaded before the client is set, so the first callbacks may reach whatever
        // client was set on the previous call.
        wvPost.loadUrl(model.getUrl());
        wvPost.setProgressView(pbPost);
        wvPost.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps every navigation inside this WebView.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // While the page loads, only the progress bar is visible.
                ButterKnife.apply(vAll, CHANGE, pbPost);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Once the page finishes loading, only the web view is visible.
                ButterKnife.apply(vAll, CHANGE, wvPost);
            }

        });
    }

    /**
     * Shows imgPost with the progress bar but sets no bitmap. The flag read by isImageContent is
     * cleared by load for other content.
     */
    private void imageType() {
        imageContent = true;
        ButterKnife.apply(vAll, CHANGE_LIST, Arrays.asList(imgPost, pbPost));
        // Colours the placeholder while no image is set.
        imgPost.setBackgroundResource(R.color.colorMain);
    }

    /**
     * Pauses the video, pauses and stops the web view, and resets the bar. The GIF presenter and
     * the view visibility are left as they are.
     */
    public void destroy() {
        vvPost.pause();

        wvPost.onPause();
        wvPost.stopLoading();

        pbPost.setProgress(0);
    }

    /**
     * For non-image posts, running load again restores the initial state: the video goes back to
     * its tap-to-play icon and the web page reloads. A model must already be set.
     */
    public void stop() {
        if (!model.isImage())
            load(model.getContentType());
    }

    /**
     * Re-enables the GIF view so a tap can start a download again after a rebind.
     */
    public void onBind() {
        gvPost.setEnabled(true);
    }

    // shows only the given view, hides the rest
    static final ButterKnife.Setter<View, View> CHANGE = new ButterKnife.Setter<View, View>() {
        @Override
        public void set(View view, View shown, int index) {
            if (!view.equals(shown)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    };

    // shows only the views in the given list, hides the rest
    static final ButterKnife.Setter<View, List<View>> CHANGE_LIST = new ButterKnife.Setter<View, List<View>>() {
        @Override
        public void set(View view, List<View> shown, int index) {
            if (!shown.contains(view)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Reports whether the current post was shown as a static image.
     */
    public boolean isImageContent() {
        return imageContent;
    }
}
