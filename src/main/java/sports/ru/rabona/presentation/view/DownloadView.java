/*
 * Callbacks that receive downloaded raw bytes or the Throwable that ended the download.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.view.base.BaseView;

public interface DownloadView extends BaseView {
    void onDownload(byte[] bytes);
    void onError(Throwable throwable);
}
