/*
 * Submits user feedback through the SendFeedback interactor and reports the result to a
 * FeedbackView. sendFeedback sets the subject, text and files value on the interactor and executes
 * it with a ReviewSubscriber. On success the subscriber maps the Feedback to a model and calls
 * onSendReview. It splits failures into name-resolution errors and all others. destroy
 * unsubscribes the interactor.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.Feedback;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.SendFeedback;
import sports.ru.rabona.presentation.mapper.FeedbackModelDataMapper;
import sports.ru.rabona.presentation.view.FeedbackView;

import timber.log.Timber;

public class FeedbackPresenter implements Presenter {

    private FeedbackView mView;

    private SendFeedback mSendFeedback;
    private FeedbackModelDataMapper mMapper;

    /**
     * The interactor parameter is named sendReview, but its type is SendFeedback.
     */
    public FeedbackPresenter(SendFeedback sendReview, FeedbackModelDataMapper mapper) {
        mSendFeedback = sendReview;
        mMapper = mapper;
    }

    public void setView(@NonNull FeedbackView view) {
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
        mSendFeedback.unsubscribe();
    }

    /**
     * The _files string is forwarded as is; the presenter does not interpret it.
     */
    public void sendFeedback(String subject, String text, String _files) {
        mSendFeedback.setParams(subject, text, _files);
        mSendFeedback.execute(new ReviewSubscriber());
    }

    private final class ReviewSubscriber extends DefaultSubscriber<Feedback> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // Failure to resolve the host gives the feedback-specific connection callback;
            // anything else gives the generic error.
            if (e instanceof UnknownHostException) {
                mView.onConnErrorFeedback();
            } else {
                mView.onError();
            }
        }

        @Override
        public void onNext(Feedback res) {
            // The mapped model reaches the view through onSendReview, the only success callback
            // used here.
            mView.onSendReview(mMapper.transform(res));
        }

    }

}
