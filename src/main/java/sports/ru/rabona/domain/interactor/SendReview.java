/*
 * Forwards seven strings (user, pass, from, to, subject, body and attachment) to
 * ReviewRepository.sendReview. setParams stores them, and buildUseCaseObservable reads them when
 * it is called, so setParams must come first.
 */
package sports.ru.rabona.domain.interactor;

import rx.Observable;

import sports.ru.rabona.domain.repository.ReviewRepository;

public class SendReview extends UseCase {
    private final ReviewRepository mRepository;
    private String user, pass, from, to, subject, body, attachement;

    public SendReview(ReviewRepository repository) {
        mRepository = repository;
    }

    public void setParams(String user, String pass, String from, String to, String subject, String body, String attachement) {
        this.user = user;
        this.pass = pass;
        this.to = to;
        this.subject = subject;
        this.body = body;
        this.attachement = attachement;
        // This field is assigned last, out of parameter order. That has no effect, because the
        // repository call reads all the fields together at build time.
        this.from = from;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return mRepository.sendReview(user, pass, from, to, subject, body, attachement);
    }
}
