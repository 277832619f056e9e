/*
 * Sends like and dislike votes for comments to the client and reports the results to a
 * VoteCommentView. Each vote has a direct form and an auth form; the auth form first loads a user,
 * passes it to view.onUser, then chains the vote request with flatMap. Both forms of a vote use a
 * subscriber built per call, which carries the comment id and holder so the view can update that
 * row. Network calls run on new threads, and callbacks reach the view on the main thread.
 */
package sports.ru.rabona.view.vote.comment;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;
import sports.ru.rabona.view.holder.CommentHolder;

import timber.log.Timber;

class VoteCommentPresenter extends BasePresenter {
    private final VoteCommentView view;

    public VoteCommentPresenter(@NonNull final ApiClient client, @NonNull final VoteCommentView view) {
        super(client);
        this.view = view;
    }

    /**
     * Sends the vote at once with the kind "comment"; the fragment calls this only while isAuth
     * holds.
     */
    public void like(final int id, final CommentHolder holder) {
        client.like(id, "comment")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLikeSubscriber(id, holder));
    }

    /**
     * The like starts only after the user arrives, so a failed user fetch reaches the like
     * subscriber's onError and no like is sent.
     */
    void authLike(final int id, final CommentHolder holder) {
        client.getRandomUser()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UserModel, Observable<VoteModel>>() {
                    // Runs on the main thread because of the observeOn above, so view.onUser
                    // stores the user before the vote request is subscribed on its own thread.
                    @Override public Observable<VoteModel> call(UserModel userModel) {
                        view.onUser(userModel);
                        return client.like(id, "comment").subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLikeSubscriber(id, holder));
    }

    /**
     * A new subscriber per request ties each result to its own id and holder.
     */
    @NonNull private Subscriber<VoteModel> getLikeSubscriber(final int id, final CommentHolder holder) {
        return new Subscriber<VoteModel>() {
            @Override public void onNext(@NonNull VoteModel voteModel) {
                view.onLike(id, holder, voteModel);
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(@NonNull Throwable e) {
                Timber.e(Log.getStackTraceString(e));
                // ConnectException, UnknownHostException and SocketTimeoutException count as
                // connection errors; unlike the upload presenter, this also includes
                // ConnectException. Any other error reaches onErrorLike with the throwable.
                if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException)
                    view.onConnectionErrorLike(holder);
                else
                    view.onErrorLike(holder, e);
            }
        };
    }

    public void dislike(final int id, final CommentHolder holder) {
        client.dislike(id, "comment")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDislikeSubscriber(id, holder));
    }

    /**
     * Same chain as authLike, for a dislike: load a user, report it, then send the dislike.
     */
    void authDislike(final int id, final CommentHolder holder) {
        client.getRandomUser()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<UserModel, Observable<VoteModel>>() {
                    @Override public Observable<VoteModel> call(UserModel userModel) {
                        view.onUser(userModel);
                        return client.dislike(id, "comment").subscribeOn(Schedulers.newThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getDislikeSubscriber(id, holder));
    }

    @NonNull private Subscriber<VoteModel> getDislikeSubscriber(final int id, final CommentHolder holder) {
        return new Subscriber<VoteModel>() {
            @Override public void onNext(@NonNull VoteModel voteModel) {
                view.onDislike(id, holder, voteModel);
            }

            @Override public void onCompleted() {
            }

            @Override public void onError(@NonNull Throwable e) {
                Timber.e(Log.getStackTraceString(e));
                // Same error split as for likes, routed to the dislike callbacks.
                if (e instanceof ConnectException || e instanceof UnknownHostException || e instanceof SocketTimeoutException)
                    view.onConnectionErrorDislike(holder);
                else
                    view.onErrorDislike(holder, e);
            }
        };
    }
}
