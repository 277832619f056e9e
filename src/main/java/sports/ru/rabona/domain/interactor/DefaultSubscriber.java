/*
 * RxJava Subscriber with empty onCompleted, onError and onNext, so errors are dropped unless a
 * subclass overrides onError.
 */
package sports.ru.rabona.domain.interactor;

import rx.Subscriber;

public class DefaultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
