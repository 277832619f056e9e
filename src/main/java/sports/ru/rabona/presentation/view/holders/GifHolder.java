/*
 * Post holder that downloads a GIF's bytes on tap and plays them in a GifTextureView. play
 * disables the tap targets, shows the progress bar, and builds the factory, repository, Download
 * interactor and DownloadPresenter once per holder. It then starts a download of the stored url,
 * with a listener that updates pbPost. onDownload hides the still and spinner and hands the bytes
 * to gvPost, while onError only re-enables taps. cleanup resets the views, destroys the presenter
 * and re-enables taps; setDownload must store a url before play runs.
 */
package sports.ru.rabona.presentation.view.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.droidsonroids.gif.GifTextureView;
import pl.droidsonroids.gif.InputSource;

import sports.ru.rabona.R;
import sports.ru.rabona.data.repository.ContentDataRepository;
import sports.ru.rabona.data.repository.datasource.ContentDataStoreFactory;
import sports.ru.rabona.domain.interactor.Download;
import sports.ru.rabona.presentation.presenter.DownloadPresenter;
import sports.ru.rabona.presentation.view.DownloadView;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;
import sports.ru.rabona.presentation.view.listeners.DownloadListener;

public class GifHolder extends PostHolder implements DownloadView {

    private String url;

    @BindView(R.id.pbImage)
    public ProgressBar pbImage;

    @BindView(R.id.imgGif)
    public ImageView imgGif;

    @BindView(R.id.pbPost)
    public ProgressBar pbPost;

    @BindView(R.id.imgIcon)
    public ImageView imgIcon;

    @BindView(R.id.gvPost)
    public GifTextureView gvPost;

    private ContentDataStoreFactory factory;

    private ContentDataRepository contentRepository;

    private Download download;

    private DownloadPresenter downloadPresenter;

    public GifHolder(final View itemView, PostCallback callback){
        super(itemView, callback);
        ButterKnife.bind(this, itemView);
    }

    @OnClick({R.id.imgGif, R.id.imgIcon})
    public void play(){

        // Disabled so a second tap cannot start a parallel download; both are enabled again on
        // error or cleanup.
        imgGif.setEnabled(false);
        imgIcon.setEnabled(false);
        pbPost.setVisibility(View.VISIBLE);
        pbImage.setVisibility(View.GONE);
        imgIcon.setVisibility(View.GONE);

        // Each link in the chain is built lazily and then reused, so later taps on a reused holder
        // keep the same presenter chain.
        if(factory == null)
            factory = new ContentDataStoreFactory();

        if(contentRepository == null)
            contentRepository = new ContentDataRepository(factory);

        if(download == null)
            download = new Download(contentRepository);

        if(downloadPresenter == null)
            downloadPresenter = new DownloadPresenter(download);

        // The view is set on every tap, since cleanup destroys the presenter but keeps the
        // reference for reuse.
        downloadPresenter.setView(this);
        downloadPresenter.download(url, new DownloadListener() {
            @Override
            public void onUpdateProgress(long progress) {
                // The bar is updated only when the value changes. lastProgress is shared by every
                // download of this holder.
                if (lastProgress != progress) {
                    lastProgress = progress;
                    // Progress is narrowed to int for the bar, so a value of 42 shows as 42
                    // against the bar's max.
                    pbPost.setProgress((int) progress);
                }
            }
        });
    }

    public void cleanup(){
        // Detaching the input source removes the GIF before the row is reused.
        gvPost.setInputSource(null);
        gvPost.setVisibility(View.GONE);
        pbPost.setProgress(0);
        pbPost.setVisibility(View.GONE);
        imgGif.setVisibility(View.VISIBLE);
        imgIcon.setVisibility(View.VISIBLE);
        if(downloadPresenter != null)
            downloadPresenter.destroy();
        imgGif.setEnabled(true);
        imgIcon.setEnabled(true);
    }

    /**
     * Starts at 0, so a first update reporting 0 is skipped and the bar keeps its current value.
     */
    long lastProgress = 0;
    public void setDownload(final String url){
        // Only stores the url; nothing loads until play.
        this.url = url;
    }


    @Override
    public void onDownload(byte[] bytes) {
        imgGif.setVisibility(View.GONE);
        imgIcon.setVisibility(View.GONE);
        pbPost.setVisibility(View.GONE);
        animate(imgGif);
        gvPost.setVisibility(View.VISIBLE);
        // ByteArraySource decodes directly from the downloaded bytes held in memory.
        gvPost.setInputSource(new InputSource.ByteArraySource(bytes));
    }

    @Override
    public void onError(Throwable e) {
        // Every failure is handled the same way as the no-argument onError.
        onError();
    }

    @Override
    public void onError() {
        // The progress bar stays as it was and the icon stays hidden; only the tap targets come
        // back.
        imgGif.setEnabled(true);
        imgIcon.setEnabled(true);
    }
}
