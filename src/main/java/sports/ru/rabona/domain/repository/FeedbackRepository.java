/*
 * Declares sendFeedback, taking subject, body and attachment strings and returning an Observable
 * of Feedback.
 */
package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.Feedback;

public interface FeedbackRepository {

  Observable<Feedback> sendFeedback(String subject, String body, String attachement);

}
