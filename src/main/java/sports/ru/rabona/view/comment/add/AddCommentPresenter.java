/*
 * Sends a new comment for one target id and reports the outcome to an AddCommentView. Both entry
 * points run the request on a new thread, reduce the response to its CommentModel and feed a
 * subscriber from getSubscribe, which hides progress on completion or error and sorts errors into
 * connection and other failures. authAddComment first fetches a user with getRandomUser, passes it
 * to the view, and only then chains the add request.
 */
package sports.ru.rabona.view.comment.add;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.AddCommentModel;
import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;

import timber.log.Timber;

class AddCommentPresenter extends BasePresenter {

    private final AddCommentView view;

    public AddCommentPresenter(ApiClient client, AddCommentView view) {
        super(client);
        this.view = view;
    }

    /**
     * Progress is shown before subscribing; the subscriber hides it again on either completion or
     * error.
     */
    public void addComment(int id, String comment) {
        view.onShowAddCommentProgress();
        client.addComment(id, comment)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<AddCommentModel, CommentModel>() {
                    @Override
                    public CommentModel call(AddCommentModel model) {
                        // Unwraps the nested response so onComment receives the posted comment
                        // itself.
                        return model.data.comment;
                    }
                })
                .subscribe(getSubscribe());
    }

    public void authAddComment(final int id, final String message) {
        client.getRandomUser()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UserModel, Observable<AddCommentModel>>() {
                    @Override
                    public Observable<AddCommentModel> call(UserModel user) {
                        // Runs on the main thread because of the observeOn above, so the view gets
                        // the user before the comment request starts.
                        view.onUser(user);
                        // The inner request gets its own new thread; the observeOn after map
                        // brings its result back to the main thread.
                        return client.addComment(id, message).subscribeOn(Schedulers.newThread());
                    }
                })
                .map(new Func1<AddCommentModel, CommentModel>() {
                    @Override
                    public CommentModel call(AddCommentModel model) {
                        return model.data.comment;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSubscribe());
    }

    @NonNull
    private Subscriber<CommentModel> getSubscribe() {
        return new Subscriber<CommentModel>() {
            @Override
            public void onCompleted() {
                view.onHideAddCommentProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.tag("AppError").e(Log.getStackTraceString(throwable));
                view.onHideAddCommentProgress();
                // Only unknown host and socket timeout count as connection errors here; a
                // ConnectException goes to onErrorAddComment.
                if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                    view.onConnectionErrorAddComment();
                } else {
                    view.onErrorAddComment(throwable);
                }
            }

            @Override
            public void onNext(CommentModel comment) {
                view.onComment(comment);
            }
        };
    }

}
