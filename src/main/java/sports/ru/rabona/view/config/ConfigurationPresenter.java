/*
 * Fetches the UGC configuration and a random user in parallel through the API client and pairs
 * them. It then reports the pair, or the first error, to its view on the main thread. The view is
 * fixed at construction and is used only from the subscriber callbacks.
 */
package sports.ru.rabona.view.config;

import android.util.Pair;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.ConfigModel;
import sports.ru.rabona.business.model.UGCModel;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;

class ConfigurationPresenter extends BasePresenter {
    private final ConfigurationView view;

    public ConfigurationPresenter(ApiClient client, ConfigurationView view) {
        super(client);
        this.view = view;
    }

    public void updateData() {
        // combineLatest emits only after both sources have emitted once, and again whenever either
        // emits later; only the ugc part of the config is kept in the pair.
        Observable.combineLatest(getUGCConfiguration(), getRandomUser(), new Func2<ConfigModel, UserModel, Pair<UGCModel, UserModel>>() {
            @Override
            public Pair<UGCModel, UserModel> call(ConfigModel configModel, UserModel userModel) {
                return new Pair<>(configModel.ugc, userModel);
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Pair<UGCModel, UserModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error from either source ends the whole combined stream, so the view
                        // gets no pair after this.
                        view.onUpdateError(throwable);
                    }

                    @Override
                    public void onNext(Pair<UGCModel, UserModel> data) {
                        view.onDataUpdated(data);
                    }
                });
    }

    private Observable<ConfigModel> getUGCConfiguration(){
        return client.getUGCConfiguration();
    }

    private Observable<UserModel> getRandomUser(){
        return client.getRandomUser();
    }

}
