/*
 * Image view variant that keeps its own GlideLoader and routes every call through it. It adds
 * requestFile, which fetches a GIF as a File. Each builder-style method hands its work to the
 * loader and returns this, typed as GifPostView, so chained calls stay on the subclass.
 */
package sports.ru.rabona.view.progress.glide;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.request.RequestOptions;

public class GifPostView extends ImagePostView {

    /**
     * Kept apart from the parent's private loader; the overrides below read only this field.
     */
    private GlideLoader loader;

    public GifPostView(Context context) {
        this(context, null);
    }

    public GifPostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifPostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        loader = GlideLoader.create(this);
    }

    /**
     * Creates the loader if the field is still null, so every method here works with a non-null
     * loader.
     */
    @Override
    GlideLoader getImageLoader() {
        if (loader == null) {
            loader = GlideLoader.create(this);
        }

        return loader;
    }

    @Override
    String getImageUrl() {
        return getImageLoader().getImageUrl();
    }

    @Override
    public GifPostView load(String url, RequestOptions requestOptions) {
        getImageLoader().load(url, requestOptions);
        return this;
    }

    @Override
    public GifPostView loadImage(String imageUrl, int placeHolderResourceId) {
        getImageLoader().loadImage(imageUrl, placeHolderResourceId);
        return this;
    }

    /**
     * Reads the current image URL when this runs and registers the listener against that URL.
     */
    @Override
    public GifPostView listener(OnGlideImageViewListener onGlideImageViewListener) {
        getImageLoader().setOnGlideImageViewListener(getImageUrl(), onGlideImageViewListener);
        return this;
    }

    @Override
    public GifPostView listener(OnProgressListener onProgressListener) {
        getImageLoader().setOnProgressListener(getImageUrl(), onProgressListener);
        return this;
    }

    public void requestFile(String url, GifListener gifListener) {
        getImageLoader().requestFile(url, gifListener);
    }

}
