/*
 * Runs a share request for an item. It tells the view first, then calls the API on a new thread.
 * The resulting ShareModel is passed back to the view on the Android main thread.
 */
package sports.ru.rabona.view.share;

import android.support.annotation.NonNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.ShareModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;
import sports.ru.rabona.view.holder.ShareHolder;

class SharePresenter extends BasePresenter {

    private final ShareView view;

    public SharePresenter(ApiClient client, ShareView view) {
        super(client);
        this.view = view;
    }

    /**
     * onBeforeShare runs on the caller's thread before the request starts. The type's toString
     * gives the lowercase network name sent to the client.
     */
    public void share(int id, final ShareType type, final ShareHolder holder) {
        view.onBeforeShare(holder, type);

        client.share(id, type.toString()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShareModel>() {
                    @Override public void onCompleted() {

                    }

                    @Override public void onError(@NonNull Throwable e) {

                    }

                    @Override public void onNext(@NonNull ShareModel shareModel) {
                        view.onShare(shareModel, type, holder);
                    }
                });
    }
}
