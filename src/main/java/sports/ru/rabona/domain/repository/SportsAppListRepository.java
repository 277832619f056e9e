/*
 * Declares one parameterless call that returns an Observable of SportsAppList.
 */
package sports.ru.rabona.domain.repository;

import rx.Observable;

import sports.ru.rabona.domain.SportsAppList;

public interface SportsAppListRepository {

  Observable<SportsAppList> getSportsAppList();

}
