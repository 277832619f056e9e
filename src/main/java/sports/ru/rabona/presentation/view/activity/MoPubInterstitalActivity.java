/*
 * Shows a full-screen MoPub interstitial. On create it builds a GetMoPubIdPresenter by hand from a
 * repository, an interactor and mappers, and requests the ad ids for this app and platform. A
 * fetched model is stored through SPUtils and its fullscreen id is used. On a connection or
 * general error, the fullscreen id already stored in SPUtils is used instead. The ad is loaded
 * with that id and shown once it reports ready. A null model or null id finishes the activity, and
 * onDestroy destroys the interstitial.
 */
package sports.ru.rabona.presentation.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import io.fabric.sdk.android.Fabric;

import sports.ru.rabona.R;
import sports.ru.rabona.data.entity.mapper.MoPubIdEntityDataMapper;
import sports.ru.rabona.data.repository.MoPubIdDataRepository;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.domain.interactor.GetMoPubId;
import sports.ru.rabona.presentation.MoPubIdModel;
import sports.ru.rabona.presentation.mapper.MoPubIdModelDataMapper;
import sports.ru.rabona.presentation.presenter.GetMoPubIdPresenter;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.MoPubIdView;

public class MoPubInterstitalActivity extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {
    /**
     * Created in onCreate; getMoPubId points it at each MoPubIdView passed in.
     */
    private GetMoPubIdPresenter getMoPubIdPresenter;

    /**
     * Stays null until onGetMoPub receives a non-null id.
     */
    private MoPubInterstitial interstitial;

    /**
     * Stores the fetched MoPubIdModel and supplies the stored fullscreen id when fetching fails.
     */
    private SPUtils utils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mopub_interstital_layout);

        utils = new SPUtils(this);

        // Initializes Fabric with this context and no kits before the ad request starts.
        Fabric.with(this);

        getMoPubIdPresenter = new GetMoPubIdPresenter(
                new GetMoPubId(new MoPubIdDataRepository(new BlogPostDataStoreFactory(), new MoPubIdEntityDataMapper())),
                new MoPubIdModelDataMapper());

        getMoPubId(new MoPubIdView() {
            @Override
            public void onMoPubId(MoPubIdModel moPubId) {
                // The model is saved before the null check, so a null result is also handed to
                // setMoPubId.
                utils.setMoPubId(moPubId);

                if (moPubId != null)
                    onGetMoPub(moPubId.getFullscreenId());
                else
                    finish();

            }

            @Override
            public void onConnectionError() {
                // Falls back on the fullscreen id stored by an earlier successful fetch; if none
                // is stored, onGetMoPub finishes the activity.
                onGetMoPub(utils.getFullscreenId());
            }

            @Override
            public void onError() {
                onGetMoPub(utils.getFullscreenId());
            }
        });
    }

    /**
     * Creates and loads an interstitial for fullscreenId, with this activity as listener; display
     * happens later in onInterstitialLoaded. A null id finishes the activity without a request.
     */
    private void onGetMoPub(String fullscreenId) {
        if (fullscreenId != null) {
            interstitial = new MoPubInterstitial(this, fullscreenId);
            interstitial.setInterstitialAdListener(this);
            interstitial.load();
        } else {
            finish();
        }
    }

    /**
     * Attaches view to the presenter, then requests ids for the fixed package name "com.rabona"
     * and the platform string resource.
     */
    public void getMoPubId(MoPubIdView view) {
        getMoPubIdPresenter.setView(view);
        getMoPubIdPresenter.getMoPubId("com.rabona", getString(R.string.platform));
    }

    @Override
    protected void onDestroy() {
        // interstitial is null when no id was ever obtained, so destroy runs only on a created ad.
        if (interstitial != null)
            interstitial.destroy();

        super.onDestroy();
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Shows through the field, which holds the only interstitial this activity creates, and
        // only once the loaded ad reports ready.
        if (interstitial.isReady()) {
            this.interstitial.show();
        }
    }

    /**
     * Failed, shown, clicked and dismissed events are ignored, so the activity stays open after a
     * load failure or after the ad is closed.
     */
    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

    }
}
