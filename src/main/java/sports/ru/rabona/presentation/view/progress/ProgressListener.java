/*
 * Callback for reporting progress as bytes read against the total content length, with a flag
 * marking completion.
 */
package sports.ru.rabona.presentation.view.progress;

public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
