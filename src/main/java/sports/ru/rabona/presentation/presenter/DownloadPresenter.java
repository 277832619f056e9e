/*
 * Runs downloads through one Download interactor in two modes and reports to a DownloadView.
 * download returns the content as bytes through DownloadSubscriber. downloadTo takes a target File
 * and completes through DownloadToSubscriber. Both modes share the same interactor, so each call's
 * setParams replaces the earlier parameters. destroy unsubscribes it.
 */
package sports.ru.rabona.presentation.presenter;

import android.util.Log;

import java.io.File;

import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.Download;
import sports.ru.rabona.presentation.view.DownloadView;
import sports.ru.rabona.presentation.view.listeners.DownloadListener;

import timber.log.Timber;

public class DownloadPresenter implements Presenter {
    /**
     * No null check and no annotation; it must be set before a result or error arrives.
     */
    private DownloadView view;

    private final Download download;

    public DownloadPresenter(Download download) {
        this.download = download;
    }

    public void download(String url, DownloadListener listener){
        download.setParams(url, listener);
        download.execute(new DownloadSubscriber());
    }

    /**
     * Uses the three-argument setParams overload, so the interactor is configured for a file
     * target instead of returning bytes.
     */
    public void downloadTo(File file, String url, DownloadListener listener){
        download.setParams(file, url, listener);
        download.execute(new DownloadToSubscriber());
    }

    public void setView(DownloadView view) {
        this.view = view;
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        download.unsubscribe();
    }

    private class DownloadToSubscriber extends DefaultSubscriber<Boolean> {
        @Override
        public void onNext(Boolean aBoolean) {
            // The Boolean value is never inspected. Any emission notifies the view with null,
            // because this mode produces no byte array.
            view.onDownload(null);
        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // This mode passes the throwable to the view, while the byte mode calls the
            // no-argument onError.
            view.onError(e);
        }
    }

    private class DownloadSubscriber extends DefaultSubscriber<byte[]> {
        @Override
        public void onNext(byte[] bytes) {
            // The byte array from the interactor goes to the view unchanged.
            view.onDownload(bytes);
        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            view.onError();
        }
    }
}
