/*
 * Backs ContentDataStore with an ApiClient and passes download and downloadTo calls straight to
 * it, together with the progress listener. The client is fixed at construction, and each method
 * returns the client's Observable unchanged.
 */
package sports.ru.rabona.data.repository.datasource;

import java.io.File;

import rx.Observable;

import sports.ru.rabona.data.net.ApiClient;
import sports.ru.rabona.presentation.view.listeners.DownloadListener;

public class ApiContentDataStore implements ContentDataStore {

    private final ApiClient client;

    public ApiContentDataStore(ApiClient client) { this.client = client; }

    @Override public Observable<byte[]> download(String url, DownloadListener progress) {
        return client.download(url, progress);
    }

    @Override
    public Observable<Boolean> downloadTo(File file, String url, DownloadListener progress) {
        return client.downloadTo(file, url, progress);
    }
}
