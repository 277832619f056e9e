/*
 * Callbacks for reporting the outcome of a feedback submission: the result or the error.
 */
package sports.ru.rabona.view.feedback;

import sports.ru.rabona.business.model.ResultModel;

public interface FeedbackView {
    void onFeedback(ResultModel result);
    void onFeedbackError(Throwable throwable);
}
