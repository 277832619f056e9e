/*
 * Screen callbacks an upload presenter drives: showing and hiding a dialog, the uploaded
 * FileModel, and two kinds of error.
 */
package sports.ru.rabona.view.upload;

import java.io.File;

import sports.ru.rabona.business.model.FileModel;

public interface UploadView {
    void onHideUploadDialog();
    void onShowUploadDialog();
    void onErrorUpload(File file, Throwable e);
    void onUpload(final FileModel fileModel);
    void onConnectionErrorUpload(File file);
}
