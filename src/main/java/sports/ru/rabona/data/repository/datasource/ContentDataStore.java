/*
 * Fetches URL content either into memory as bytes or into a target file, reporting progress to a
 * DownloadListener.
 */
package sports.ru.rabona.data.repository.datasource;

import java.io.File;

import rx.Observable;

import sports.ru.rabona.presentation.view.listeners.DownloadListener;

public interface ContentDataStore {

    Observable<byte[]> download(String url, DownloadListener listener);

    Observable<Boolean> downloadTo(File targetFile, String url, DownloadListener listener);

}
