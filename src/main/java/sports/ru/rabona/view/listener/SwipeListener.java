/*
 * Contract for reading and setting whether a refresh is in progress.
 */
package sports.ru.rabona.view.listener;

public interface SwipeListener {
    boolean isRefreshing();

    void setRefreshing(boolean isRefreshing);
}
