/*
 * Returns a new ApiContentDataStore over a new ApiClient for each create call.
 */
package sports.ru.rabona.data.repository.datasource;

import sports.ru.rabona.data.net.ApiClient;

public class ContentDataStoreFactory {

    public ApiContentDataStore create() {

        ApiClient apiClient = new ApiClient();

        return new ApiContentDataStore(apiClient);
    }

}
