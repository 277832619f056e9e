/*
 * Package-private callback that reports byte progress, completion and any Glide error for each
 * URL.
 */
package sports.ru.rabona.view.progress.glide;

import com.bumptech.glide.load.engine.GlideException;

interface OnProgressListener {
    void onProgress(String url, long bytesLoaded, long totalBytes, boolean isDone, GlideException exception);
}
