/*
 * Fetches a random user through an injected use case and hands the mapped model to a
 * RandomUserView. getRandomUser executes the use case with a new RandomUserSubscriber and sets no
 * parameters. The subscriber maps each RandomUser emission and splits host-resolution failures
 * from other errors. The view must be set first, and destroy unsubscribes the use case.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.RandomUser;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.UseCase;
import sports.ru.rabona.presentation.RandomUserModel;
import sports.ru.rabona.presentation.mapper.RandomUserModelDataMapper;
import sports.ru.rabona.presentation.view.RandomUserView;

import timber.log.Timber;

public class GetRandomUserPresenter implements Presenter {
    private RandomUserView mView;

    /**
     * Typed as the general UseCase rather than a dedicated interactor. Any use case can be
     * injected, but the subscriber expects RandomUser values.
     */
    private UseCase mGetRandomUser;
    RandomUserModelDataMapper mMapper;

    public GetRandomUserPresenter(UseCase getRandomUser, RandomUserModelDataMapper mapper) {
        mGetRandomUser = getRandomUser;
        mMapper = mapper;
    }

    public void setView(@NonNull RandomUserView view) {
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
        mGetRandomUser.unsubscribe();
    }

    public void getRandomUser() {
        // Every call issues the same parameterless request with a new subscriber.
        mGetRandomUser.execute(new RandomUserSubscriber());
    }

    private final class RandomUserSubscriber extends DefaultSubscriber<RandomUser> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // Only UnknownHostException is reported as a connection error; other failures are
            // reported generically.
            if (e instanceof UnknownHostException) {
                mView.onConnectionError();
            } else {
                mView.onError();
            }
        }

        @Override
        public void onNext(RandomUser result) {
            // The model is built from the domain object before the view is notified.
            final RandomUserModel res = mMapper.transform(result);
            mView.onRandomUser(res);
        }
    }

}
