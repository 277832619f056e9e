/*
 * Four states an upload can be in, from idle to finished.
 */
package sports.ru.rabona.view.upload;

public enum UploadState {
    IDLE,
    PROGRESS,
    ERROR,
    SUCCESS
}
