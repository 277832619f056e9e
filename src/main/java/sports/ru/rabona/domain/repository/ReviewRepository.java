/*
 * Declares sendReview, which takes seven strings (user, pass, from, to, subject, body,
 * attachement) and returns an Observable of String.
 */
package sports.ru.rabona.domain.repository;

import rx.Observable;

public interface ReviewRepository {

  Observable<String> sendReview(String user, String pass, String from, String to, String subject,
                                String body, String attachement);

}
