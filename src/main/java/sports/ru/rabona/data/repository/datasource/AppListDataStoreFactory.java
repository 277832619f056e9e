/*
 * Builds a new ApiSportsListAppDataStore, backed by its own new ApiClient, each time create is
 * called.
 */
package sports.ru.rabona.data.repository.datasource;

import sports.ru.rabona.data.net.ApiClient;

public class AppListDataStoreFactory {


    public AppListDataStoreFactory() {
    }

    public ApiSportsListAppDataStore create() {
        ApiClient apiClient = new ApiClient();

        return new ApiSportsListAppDataStore(apiClient);
    }
}
