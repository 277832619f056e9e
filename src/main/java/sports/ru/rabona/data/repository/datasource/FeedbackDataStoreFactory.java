/*
 * Produces the same kind of store as BlogPostDataStoreFactory: a new ApiBlogPostDataStore over a
 * new ApiClient on each call.
 */
package sports.ru.rabona.data.repository.datasource;

import sports.ru.rabona.data.net.ApiClient;

public class FeedbackDataStoreFactory {

    public FeedbackDataStoreFactory() {
    }

    public BlogPostDataStore create() {

        ApiClient apiClient = new ApiClient();

        return new ApiBlogPostDataStore(apiClient);
    }
}
