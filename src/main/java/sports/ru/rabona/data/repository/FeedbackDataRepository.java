/*
 * Sends user feedback through the blog-post data store that FeedbackDataStoreFactory produces and
 * converts the reply into a domain Feedback. Each call creates a new store, forwards subject, body
 * and attachement in that order, and maps every emitted FeedbackEntity with the injected mapper.
 */
package sports.ru.rabona.data.repository;

import rx.Observable;
import rx.functions.Func1;

import sports.ru.rabona.data.entity.FeedbackEntity;
import sports.ru.rabona.data.entity.mapper.FeedbackEntityDataMapper;
import sports.ru.rabona.data.repository.datasource.FeedbackDataStoreFactory;
import sports.ru.rabona.domain.Feedback;
import sports.ru.rabona.domain.repository.FeedbackRepository;

public class FeedbackDataRepository implements FeedbackRepository {

    private final FeedbackDataStoreFactory mFactory;
    private final FeedbackEntityDataMapper mFeedbackMapper;

    public FeedbackDataRepository(FeedbackDataStoreFactory factory,
                                  FeedbackEntityDataMapper feedbackMapper) {
        mFactory = factory;
        mFeedbackMapper = feedbackMapper;
    }

    @Override
    public Observable<Feedback> sendFeedback(String subject,
                                                          String body,
                                                          String attachement) {
        // The store receives body as its text parameter and attachement as its attach_filename
        // parameter, matched by position only.
        return mFactory.create()
                .sendFeedback(subject, body, attachement)
                .map(new Func1<FeedbackEntity, Feedback>() {
                    @Override
                    public Feedback call(FeedbackEntity feedback) {
                        return mFeedbackMapper.transform(feedback);
                    }
                });
    }

}
