/*
 * Callback that reports load percent, readiness and any Glide error for a view.
 */
package sports.ru.rabona.view.progress.glide;

import com.bumptech.glide.load.engine.GlideException;

public interface OnGlideImageViewListener {
    void onProgress(int percent, boolean isImageReady, GlideException exception);
}
