/*
 * Sends a review email through the SendReview interactor and returns its string result to a
 * ReviewView. sendReview passes the login, password, sender and recipient addresses, subject, text
 * and files value to the interactor and executes it with a ReviewSubscriber. Success passes the
 * emitted string straight through; failure passes only the exception message. setView must be
 * called first, and destroy unsubscribes.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.SendReview;
import sports.ru.rabona.presentation.view.ReviewView;

import timber.log.Timber;

public class ReviewPresenter implements Presenter {

    private ReviewView mView;

    private SendReview mSendReview;

    public ReviewPresenter(SendReview sendReview) {
        mSendReview = sendReview;
    }

    public void setView(@NonNull ReviewView view) {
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
        mSendReview.unsubscribe();
    }

    /**
     * All seven values are forwarded unchanged. The presenter neither checks nor stores them.
     */
    public void sendReview(String login, String pass, String fromEmail, String toEmail, String subject, String text, String _files) {
        mSendReview.setParams(login, pass, fromEmail, toEmail, subject, text, _files);
        mSendReview.execute(new ReviewSubscriber());
    }

    private final class ReviewSubscriber extends DefaultSubscriber<String> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // Unlike the other presenters, this one makes no connection-error distinction; the
            // view gets only the message, which Throwable.getMessage can return as null.
            mView.onError(e.getMessage());
        }

        @Override
        public void onNext(String res) {
            // The result string is not mapped; it goes to the view unchanged.
            mView.onSendReview(res);
        }

    }

}
