/*
 * Copies a domain Feedback's result flag and info into a new FeedbackModel, returning null when
 * given null.
 */
package sports.ru.rabona.presentation.mapper;

import sports.ru.rabona.domain.Feedback;
import sports.ru.rabona.presentation.FeedbackModel;

public class FeedbackModelDataMapper {

    public FeedbackModel transform(Feedback feedback) {
        FeedbackModel model = null;
        if (feedback != null) {
            model = new FeedbackModel();
            model.setResult(feedback.isResult());
            model.setInfo(feedback.getInfo());
        }
        return model;
    }
}
