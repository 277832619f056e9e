/*
 * Loads a page of comments through GetCommentList and hands the mapped result to a
 * CommentListView. getCommentList stores the query values on the interactor and then executes it
 * with a new CommentListSubscriber. That subscriber maps each emitted CommentList before passing
 * it on, and separates name-resolution failures from other errors. The view must be set before
 * results come back, and destroy cancels the interactor's subscription.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.CommentList;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.GetCommentList;
import sports.ru.rabona.presentation.CommentListModel;
import sports.ru.rabona.presentation.mapper.CommentListModelDataMapper;
import sports.ru.rabona.presentation.view.CommentListView;

import timber.log.Timber;

public class CommentListPresenter implements Presenter {

    /**
     * Assigned only through setView; the subscriber callbacks read it directly.
     */
    private CommentListView mView;

    private GetCommentList mGetCommentList;
    private CommentListModelDataMapper mMapper;

    public CommentListPresenter(GetCommentList getCommentList, CommentListModelDataMapper mapper) {

        mGetCommentList = getCommentList;
        mMapper = mapper;
    }

    public void setView(@NonNull CommentListView view) {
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
        mGetCommentList.unsubscribe();
    }

    /**
     * All five values go to the interactor unchanged. The presenter does no validation or paging
     * itself, so each call fully defines the request.
     */
    public void getCommentList(long id, int limit, boolean include_children, String reaction_type, long lastId) {
        mGetCommentList.setParams(id, limit, include_children, reaction_type, lastId);
        mGetCommentList.execute(new CommentListSubscriber());
    }

    private final class CommentListSubscriber extends DefaultSubscriber<CommentList> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // Unresolvable host goes to the comment-specific connection callback. Any other
            // throwable goes to the generic error.
            if (e instanceof UnknownHostException) {
                mView.onConnErrorComment();
            } else {
                mView.onError();
            }
        }

        @Override
        public void onNext(CommentList result) {
            // Each emission is mapped and delivered on its own; nothing is accumulated between
            // emissions.
            final CommentListModel res = mMapper.transform(result);
            mView.onGetCommentList(res);
        }
    }

}
