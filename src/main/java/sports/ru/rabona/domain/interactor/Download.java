/*
 * Chooses between two repository downloads, passing the same url and listener to either one. If a
 * target file is set, buildUseCaseObservable calls downloadTo; otherwise it calls download. The
 * two setParams overloads differ only in whether a file is supplied.
 */
package sports.ru.rabona.domain.interactor;

import java.io.File;

import rx.Observable;

import sports.ru.rabona.domain.repository.ContentRepository;
import sports.ru.rabona.presentation.view.listeners.DownloadListener;

public class Download extends UseCase {

    private final ContentRepository contentRepository;
    private DownloadListener listener;
    private String url;
    private File file;

    public Download(ContentRepository contentRepository) {
        this.contentRepository = contentRepository;
    }

    /**
     * Clears any file an earlier call set, so the plain download is used.
     */
    public void setParams(String url, DownloadListener listener) {
        this.file = null;
        this.url = url;
        this.listener = listener;
    }
    public void setParams(File file,String url, DownloadListener listener) {
        this.file = file;
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Example: setParams(f, url, l) followed by setParams(url, l) leaves file null, so this
        // returns download(url, l) rather than downloadTo(f, url, l).
        return file != null ? contentRepository.downloadTo(file,url,listener) : contentRepository.download(url,listener);
    }
}
