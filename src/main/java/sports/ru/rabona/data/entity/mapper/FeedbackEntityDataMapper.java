/*
 * Copies the result flag and info text of a FeedbackEntity into a new Feedback, and returns null
 * when the entity is null.
 */
package sports.ru.rabona.data.entity.mapper;

import sports.ru.rabona.data.entity.FeedbackEntity;
import sports.ru.rabona.domain.Feedback;

/**
 * Mapper for Feedback object.
 */
public class FeedbackEntityDataMapper {
    public Feedback transform(FeedbackEntity fe){
        Feedback dto = null;
        if (fe!=null) {
            dto = new Feedback();
            dto.setResult(fe.isResult());
            dto.setInfo(fe.getInfo());
        }
        return dto;
    }
}
