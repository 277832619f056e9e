/*
 * Image view that hands all image loading to a GlideLoader, which the constructor builds for this
 * view. Its methods return the view itself so calls can be chained. When a listener is registered,
 * it is paired with the loader's current URL, so the result depends on what was loaded before the
 * call.
 */
package sports.ru.rabona.view.progress.glide;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.request.RequestOptions;

public class ImagePostView  extends AppCompatImageView {

    private GlideLoader loader;

    public ImagePostView(Context context) {
        this(context, null);
    }

    public ImagePostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImagePostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        loader = GlideLoader.create(this);
    }

    /**
     * Package-private hook that GifPostView overrides; it recreates the loader when the field is
     * null.
     */
    GlideLoader getImageLoader() {
        if (loader == null) {
            loader = GlideLoader.create(this);
        }

        return loader;
    }

    String getImageUrl() {
        return getImageLoader().getImageUrl();
    }

    public ImagePostView load(String url, RequestOptions requestOptions) {
        getImageLoader().load(url, requestOptions);
        return this;
    }

    public ImagePostView loadImage(String imageUrl, int placeHolderResourceId) {
        getImageLoader().loadImage(imageUrl, placeHolderResourceId);
        return this;
    }

    /**
     * The URL is taken when this runs, not when a later load starts.
     */
    public ImagePostView listener(OnGlideImageViewListener onGlideImageViewListener) {
        getImageLoader().setOnGlideImageViewListener(getImageUrl(), onGlideImageViewListener);
        return this;
    }

    public ImagePostView listener(OnProgressListener onProgressListener) {
        getImageLoader().setOnProgressListener(getImageUrl(), onProgressListener);
        return this;
    }

}
