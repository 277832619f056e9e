package sports.ru.rabona.domain.interactor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Builds its observable at execute time, runs it on the io scheduler and delivers on the main
 * thread. unsubscribe() drops every running execution and leaves the use case ready for the next.
 */
public abstract class UseCase {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract Observable buildUseCaseObservable();

    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber) {
        subscriptions.add(buildUseCaseObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void unsubscribe() {
        subscriptions.clear();
    }
}
