package sports.ru.rabona.data.repository.datasource;

import rx.Observable;

import sports.ru.rabona.data.entity.SportsAppListEntity;

/**
 * Source of the Sports app list. ApiSportsListAppDataStore implements it over ApiClient.
 */
public interface SportsAppListDataStore {

    /**
     * Get an {@link rx.Observable} which will emit a Sports Apps List.
     */
    Observable<SportsAppListEntity> getSportsAppList();
}
