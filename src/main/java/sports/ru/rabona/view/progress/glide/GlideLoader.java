package sports.ru.rabona.view.progress.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import sports.ru.rabona.presentation.view.progress.ProgressResponseBody;

/**
 * Loads a URL into one ImageView with Glide and reports the download progress of that URL to the
 * listener set for it (images go through an OkHttp model loader that counts the bytes read).
 */
public class GlideLoader {

    private static final Map<String, OnProgressListener> LISTENERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Glide registered;

    private final ImageView imageView;
    private String imageUrl;

    private GlideLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    static GlideLoader create(ImageView imageView) {
        return new GlideLoader(imageView);
    }

    String getImageUrl() {
        return imageUrl;
    }

    void load(final String url, RequestOptions options) {
        imageUrl = url;
        register(imageView.getContext());
        Glide.with(imageView).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                done(url, e);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                done(url, null);
                return false;
            }
        }).into(imageView);
    }

    void loadImage(String url, int placeholderResId) {
        load(url, new RequestOptions().placeholder(placeholderResId));
    }

    void setOnGlideImageViewListener(String url, final OnGlideImageViewListener listener) {
        setOnProgressListener(url, (u, bytesLoaded, totalBytes, isDone, exception) -> {
            int percent = isDone ? 100 : totalBytes > 0 ? (int) (bytesLoaded * 100 / totalBytes) : 0;
            listener.onProgress(percent, isDone, exception);
        });
    }

    void setOnProgressListener(String url, OnProgressListener listener) {
        if (url != null) {
            LISTENERS.put(url, listener);
        }
    }

    void requestFile(String url, final GifListener listener) {
        Glide.with(imageView).asFile().load(url).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                listener.onFile(resource);
            }
        });
    }

    private static void done(String url, GlideException exception) {
        OnProgressListener listener = LISTENERS.remove(url);
        if (listener != null) {
            listener.onProgress(url, 0, 0, true, exception);
        }
    }

    private static void progress(final String url, final long read, final long total) {
        final OnProgressListener listener = LISTENERS.get(url);
        if (listener != null) {
            MAIN.post(() -> listener.onProgress(url, read, total, false, null));
        }
    }

    private static synchronized void register(Context context) {
        Glide glide = Glide.get(context);
        if (registered != glide) {
            registered = glide;
            glide.getRegistry().replace(GlideUrl.class, InputStream.class, new ProgressLoaderFactory());
        }
    }

    private static class ProgressLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final OkHttpClient client = new OkHttpClient();

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ModelLoader<GlideUrl, InputStream>() {
                @Override
                public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
                    return new LoadData<>(new ObjectKey(url), new ProgressFetcher(client, url));
                }

                @Override
                public boolean handles(@NonNull GlideUrl url) {
                    return true;
                }
            };
        }

        @Override
        public void teardown() {
        }
    }

    private static class ProgressFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {
        private final OkHttpClient client;
        private final GlideUrl url;
        private volatile Call call;
        private ResponseBody body;

        ProgressFetcher(OkHttpClient client, GlideUrl url) {
            this.client = client;
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            final String key = url.toStringUrl();
            call = client.newCall(new Request.Builder().url(key).build());
            try {
                Response response = call.execute();
                body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onLoadFailed(new IOException("HTTP " + response.code() + " for " + key));
                    return;
                }
                callback.onDataReady(new ProgressResponseBody(body, (read, total, done) -> {
                    if (!done) {
                        progress(key, read, total);
                    }
                }).byteStream());
            } catch (IOException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            if (body != null) {
                body.close();
            }
        }

        @Override
        public void cancel() {
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
