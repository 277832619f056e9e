/*
 * Lifecycle contract that every presenter here implements: resume, pause and destroy.
 */
package sports.ru.rabona.presentation.presenter;

public interface Presenter {
    void resume();
    void pause();
    void destroy();
}
