/*
 * Declares one parameterless call that returns an Observable of RandomUser.
 */
package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.RandomUser;

public interface RandomUserRepository {

  Observable<RandomUser> getRandomUser();

}
