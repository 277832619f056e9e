/*
 * Serves the sports app list by returning the ApiClient's Observable directly, without conversion.
 * AppListDataRepository later maps the emitted entity to a domain object.
 */
package sports.ru.rabona.data.repository.datasource;

import rx.Observable;

import sports.ru.rabona.data.entity.SportsAppListEntity;
import sports.ru.rabona.data.net.ApiClient;

public class ApiSportsListAppDataStore implements SportsAppListDataStore {

    ApiClient mClient;

    public ApiSportsListAppDataStore(ApiClient client) {
        mClient = client;
    }

    @Override public Observable<SportsAppListEntity> getSportsAppList() {
        return mClient.getSportsAppList();
    }
}
