/*
 * Fetches a user from the client on a new thread and hands it to a UserView on the main thread.
 */
package sports.ru.rabona.view.user;

import android.support.annotation.NonNull;
import android.util.Log;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;

import timber.log.Timber;

class UserPresenter extends BasePresenter {
    private final UserView view;

    public UserPresenter(@NonNull final ApiClient client, @NonNull final UserView view) {
        super(client);
        this.view = view;
    }

    /**
     * Each call starts an independent request, and onCompleted does nothing, so the view hears
     * only of a user that arrived.
     */
    void getUser() {
        client.getRandomUser()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserModel>() {
                    @Override public void onCompleted() {
                    }

                    // A failure is only logged under the AppError tag. The view gets no callback,
                    // so a caller waiting on onUser hears nothing.
                    @Override public void onError(Throwable e) {
                        Timber.tag("AppError").e(Log.getStackTraceString(e));
                    }

                    @Override public void onNext(UserModel model) {
                        view.onUser(model);
                    }
                });
    }
}
