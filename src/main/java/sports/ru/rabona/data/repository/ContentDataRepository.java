/*
 * Exposes downloads to the domain layer by handing each request to a content data store built for
 * that call. download yields the bytes for the URL, and downloadTo yields a Boolean for a transfer
 * into the given File. Both pass the DownloadListener through and apply no mapping.
 */
package sports.ru.rabona.data.repository;

import java.io.File;

import rx.Observable;

import sports.ru.rabona.data.repository.datasource.ContentDataStoreFactory;
import sports.ru.rabona.domain.repository.ContentRepository;
import sports.ru.rabona.presentation.view.listeners.DownloadListener;

public class ContentDataRepository implements ContentRepository {

    private final ContentDataStoreFactory factory;

    public ContentDataRepository(ContentDataStoreFactory factory) {
        this.factory = factory;
    }

    @Override public Observable<byte[]> download(String url, DownloadListener progress) {
        return factory.create().download(url, progress);
    }

    @Override
    public Observable<Boolean> downloadTo(File file, String url, DownloadListener progress) {
        return factory.create().downloadTo(file, url, progress);
    }
}
