/*
 * Declares two download calls for a resource URL, each taking a DownloadListener; downloadTo also
 * takes a target File and emits a Boolean.
 */
package sports.ru.rabona.domain.repository;

import java.io.File;

import rx.Observable;

import sports.ru.rabona.presentation.view.listeners.DownloadListener;

public interface ContentRepository {

  Observable<byte[]> download(String resUrl, DownloadListener downloadListener);

  Observable<Boolean> downloadTo(File file, String resUrl, DownloadListener downloadListener);

}
