/*
 * Callback through which GifPostView.requestFile hands back a File.
 */
package sports.ru.rabona.view.progress.glide;

import java.io.File;

public interface GifListener {
    void onFile(File file);
}
