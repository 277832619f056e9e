/*
 * Callbacks for a chosen file: a validity test, an attach handler and a handler for a file that
 * fails the test.
 */
package sports.ru.rabona.view.upload;

import android.support.annotation.NonNull;

import java.io.File;

public interface UploadListener {
    boolean isValid(@NonNull final File imgFile);
    void onAttachFile(@NonNull final File file);
    void onNotValid(@NonNull final File imgFile);
}
