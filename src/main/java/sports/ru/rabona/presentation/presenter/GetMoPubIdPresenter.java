/*
 * Requests a MoPub identifier for a bundle id and platform through GetMoPubId and passes the
 * mapped result to a MoPubIdView. getMoPubId sets both values on the interactor and executes it
 * with a new MoPubIdSubscriber. The subscriber's onNext and onError feed the view directly.
 * setView must be called before results arrive, and destroy unsubscribes the interactor.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.MoPubId;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.GetMoPubId;
import sports.ru.rabona.presentation.MoPubIdModel;
import sports.ru.rabona.presentation.mapper.MoPubIdModelDataMapper;
import sports.ru.rabona.presentation.view.MoPubIdView;

import timber.log.Timber;

public class GetMoPubIdPresenter implements Presenter {

    private MoPubIdView mView;

    private GetMoPubId mGetMoPubId;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace it.
     */
    MoPubIdModelDataMapper mMapper;

    public GetMoPubIdPresenter(GetMoPubId getMoPubId, MoPubIdModelDataMapper mapper) {
        mGetMoPubId = getMoPubId;
        mMapper = mapper;
    }

    public void setView(@NonNull MoPubIdView view) {
        mView = view;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        mGetMoPubId.unsubscribe();
    }

    /**
     * Both strings go to the interactor unchanged; a later call overwrites them on the same
     * instance.
     */
    public void getMoPubId(String bundleId, String platform) {
        mGetMoPubId.setParams(bundleId, platform);
        mGetMoPubId.execute(new MoPubIdSubscriber());
    }

    private final class MoPubIdSubscriber extends DefaultSubscriber<MoPubId> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // Host-resolution failure gets its own callback; every other exception falls through
            // to onError.
            if (e instanceof UnknownHostException) {
                mView.onConnectionError();
            } else {
                mView.onError();
            }
        }

        @Override
        public void onNext(MoPubId result) {
            // The domain MoPubId is turned into a MoPubIdModel before delivery.
            final MoPubIdModel res = mMapper.transform(result);
            mView.onMoPubId(res);
        }
    }

}
