/*
 * Sends a comment through the AddComment interactor and reports the outcome to an AddCommentView.
 * addComment loads the parameters into the interactor and executes it with a fresh
 * ReplySubscriber. The subscriber's callbacks send lookup failures, server rejections and accepted
 * replies to separate view methods. setView has to run before any result arrives, because the
 * callbacks use mView without a null check. destroy unsubscribes the interactor so that late
 * results stop reaching the view.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.Reply;
import sports.ru.rabona.domain.interactor.AddComment;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.presentation.ReplyModel;
import sports.ru.rabona.presentation.mapper.ReplyModelDataMapper;
import sports.ru.rabona.presentation.view.AddCommentView;

import timber.log.Timber;

public class AddCommentPresenter implements Presenter {

    /**
     * Stays null until setView is called.
     */
    private AddCommentView mView;

    private AddComment mAddComment;
    private ReplyModelDataMapper mMapper;

    public AddCommentPresenter(AddComment addComment, ReplyModelDataMapper mapper) {

        mAddComment = addComment;
        mMapper = mapper;
    }

    public void setView(@NonNull AddCommentView view) {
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
        mAddComment.unsubscribe();
    }

    /**
     * The parameters are stored on the one injected AddComment instance, so a later call replaces
     * them before its own execute.
     */
    public void addComment(int reactionId, String reactionType, int idReply, String body, int androidSource) {
        mAddComment.setParams(reactionId, reactionType, idReply, body, androidSource);
        mAddComment.execute(new ReplySubscriber());
    }

    private final class ReplySubscriber extends DefaultSubscriber<Reply> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // An UnknownHostException means the host name could not be resolved, so it gets the
            // connection-specific callback. Every other failure gets the generic onError.
            if (e instanceof UnknownHostException) {
                mView.onConnErrorAddComment();
            } else {
                mView.onError();
            }
        }

        @Override
        public void onNext(Reply result) {
            // A reply whose status is anything other than "success" counts as a server rejection.
            // Only the first entry of its message list reaches the view, and the reply is never
            // mapped.
            if (!result.getStatus().equals("success"))
                mView.onServerError(result.getMessage().get(0));
            else {
                // Only accepted replies are converted to the presentation model.
                final ReplyModel res = mMapper.transform(result);
                mView.onAddComment(res);
            }
        }
    }

}
