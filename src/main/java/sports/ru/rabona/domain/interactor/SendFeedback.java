/*
 * Sends a subject, body and attachment string. setParams stores the three values, and
 * buildUseCaseObservable passes them in the same order to FeedbackRepository.sendFeedback. Nothing
 * is checked here, so null or empty values reach the repository as given.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.FeedbackRepository;

public class SendFeedback extends UseCase {
    private final FeedbackRepository mRepository;
    private String subject, body, attachement;

    public SendFeedback(FeedbackRepository repository) {
        mRepository = repository;
    }

    public void setParams(String subject, String body, String attachement) {
        this.subject = subject;
        this.body = body;
        this.attachement = attachement;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.sendFeedback(subject, body, attachement);
    }
}
