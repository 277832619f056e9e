/*
 * Creates a fresh ApiBlogPostDataStore with a new ApiClient on every create call, and the
 * repositories call it once per request.
 */
package sports.ru.rabona.data.repository.datasource;

import sports.ru.rabona.data.net.ApiClient;

public class BlogPostDataStoreFactory {


    public BlogPostDataStoreFactory() {
    }

    public BlogPostDataStore create() {

        ApiClient apiClient = new ApiClient();

        return new ApiBlogPostDataStore(apiClient);
    }
}
