/*
 * Callback that receives a download's progress as a long value.
 */
package sports.ru.rabona.presentation.view.listeners;

public interface DownloadListener {

    void onUpdateProgress(long progress);
}
