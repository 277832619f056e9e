/*
 * Binds a post row whose content is a GIF. The still image loads through the post view with a
 * progress bar, and a tap fetches the GIF file once, plays it, and after that toggles between play
 * and pause. The imgGif overlay is visible while the animation is stopped and hidden while it
 * plays. With auto-play on, bind simulates the first tap right away.
 */
package sports.ru.rabona.view.holder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.GlideException;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.view.base.BaseCallback;
import sports.ru.rabona.view.post.callback.ShareCallback;
import sports.ru.rabona.view.progress.glide.GifListener;
import sports.ru.rabona.view.progress.glide.GifPostView;
import sports.ru.rabona.view.progress.glide.OnGlideImageViewListener;
import sports.ru.rabona.view.utils.ViewUtils;

import timber.log.Timber;

public class GifHolder extends ShareHolder implements OnGlideImageViewListener {

    @BindView(R.id.gifPost)
    GifPostView gifPost;
    @BindView(R.id.imgGif)
    ImageView imgGif;

    /**
     * Last percent shown, so the progress bar is updated only when the value changes.
     */
    private int progress;

    public GifHolder(View view, BaseCallback callback, ShareCallback shareCallback) {
        super(view, callback, shareCallback);
    }

    @Override
    public void bind(PostModel model, boolean report) {
        super.bind(model, report);

        gifPost
                .loadImage(model.contentUrl, R.drawable.placeholder_content)
                .listener(this);

        // Load the GIF on first click, then toggle playback
        gifPost.setOnClickListener(new View.OnClickListener() {
            // The drawable lives in this listener, and bind creates a new listener each time, so a
            // reused row starts without a drawable and fetches the file again.
            @Nullable
            GifDrawable drawable;

            @Override
            public void onClick(View v) {
                if (drawable != null) {
                    changeStatus(drawable);
                } else {
                    gifPost.requestFile(model.contentUrl, new GifListener() {
                        @Override
                        public void onFile(File file) {
                            // A second tap before the first file arrives issues another request;
                            // any file that comes back after the drawable exists only toggles
                            // playback.
                            if (drawable != null) {
                                changeStatus(drawable);
                            } else {
                                try {
                                    drawable = new GifDrawable(file);
                                    gifPost.setImageDrawable(drawable);
                                    drawable.start();
                                    ViewUtils.setInvisibleView(imgGif);
                                } catch (IOException e) {
                                    // A file that cannot be read as a GIF is logged, and the row
                                    // stays on the still image.
                                    Timber.e(Log.getStackTraceString(e));
                                }
                            }
                        }
                    });
                }
            }
        });
        if (App.getInstance().preference.isAutoPlay()) {
            gifPost.callOnClick();
        } else {
            ViewUtils.setVisibleView(imgGif);
        }
    }

    private void changeStatus(@NonNull GifDrawable drawable) {
        if (drawable.isPlaying()) {
            ViewUtils.setVisibleView(imgGif);
            drawable.pause();
        } else {
            ViewUtils.setInvisibleView(imgGif);
            drawable.start();
        }
    }

    @Override
    public View getResizeView() {
        return gifPost;
    }

    @Override
    public void onProgress(int percent, boolean isDone, GlideException exception) {
        // Completion hides the bar whatever the error; a percent equal to the last one is skipped,
        // and nothing is drawn while pbProgress is null.
        if (isDone) {
            hideProgress();
        } else if (progress != percent) {
            progress = percent;
            if (pbProgress != null) {
                showProgress();
                pbProgress.setProgress(progress);
            }
        }
    }
}
