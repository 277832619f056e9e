/*
 * Callbacks that deliver the FeedbackModel returned for a sent review, or report a connection
 * failure.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.FeedbackModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface FeedbackView extends BaseView {
    void onConnErrorFeedback();
    void onSendReview(FeedbackModel feedbackModel);
}
