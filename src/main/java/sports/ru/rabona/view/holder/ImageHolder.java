/*
 * Binds a post row whose content is a still image. The shared post fields come from ShareHolder,
 * the image loads with a progress bar, and a tap on it reports the row's adapter position to the
 * image callback.
 */
package sports.ru.rabona.view.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.GlideException;

import sports.ru.rabona.R;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.view.base.BaseCallback;
import sports.ru.rabona.view.post.callback.ImageCallback;
import sports.ru.rabona.view.post.callback.ShareCallback;
import sports.ru.rabona.view.progress.glide.ImagePostView;
import sports.ru.rabona.view.progress.glide.OnGlideImageViewListener;

public class ImageHolder extends ShareHolder implements OnGlideImageViewListener {

    @BindView(R.id.imgPost)
    public ImagePostView imgPost;

    private int progress;
    /**
     * Must be non-null, as onImage calls it without a check.
     */
    private final ImageCallback imageCallback;

    public ImageHolder(View view, BaseCallback callback, ImageCallback imageCallback, ShareCallback shareCallback) {
        super(view, callback, shareCallback);
        this.imageCallback = imageCallback;
    }

    @OnClick(R.id.imgPost)
    void onImage() {
        imageCallback.onImage(getAdapterPosition());
    }

    @Override
    public void bind(PostModel model, boolean report) {
        super.bind(model, report);
        imgPost.loadImage(model.contentUrl, R.drawable.placeholder_content).listener(this);
    }

    @Override
    public View getResizeView() {
        return imgPost;
    }

    @Override
    public void onProgress(int percent, boolean isDone, GlideException exception) {
        // Finished loading hides the bar; otherwise the bar is redrawn only when the percent
        // differs from the last one, so 40 followed by 40 updates once.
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
