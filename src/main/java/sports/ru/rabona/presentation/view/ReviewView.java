/*
 * Callbacks that report a review string as sent or failed; this interface does not extend
 * BaseView.
 */
package sports.ru.rabona.presentation.view;

public interface ReviewView {
    void onSendReview(String review);
    void onError(String review);
}
