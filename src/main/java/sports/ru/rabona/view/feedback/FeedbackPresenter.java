/*
 * Sends a subject and message to the feedback endpoint of the API client. The request runs on a
 * new thread and its callbacks are delivered on the main thread.
 */
package sports.ru.rabona.view.feedback;

import android.support.annotation.NonNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.ResultModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;

public class FeedbackPresenter extends BasePresenter {

    private FeedbackView view;

    public FeedbackPresenter(ApiClient client) {
        super(client);
    }

    /**
     * Each call starts an independent request, and the subscription is not kept here, so it cannot
     * be cancelled from this class.
     */
    public void report(String subject, String message) {
        client.feedback(subject, message)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResultModel>() {
                    @Override
                    public void onNext(@NonNull ResultModel model) {

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }
                });
    }

}
