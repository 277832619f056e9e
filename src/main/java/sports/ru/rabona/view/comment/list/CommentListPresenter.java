/*
 * Requests one page of a post's comments and passes progress changes, the list and errors to a
 * CommentListView. The request runs on a new thread and results arrive on the main thread; the
 * response is reduced to its blogPostComments list before the view sees it.
 */
package sports.ru.rabona.view.comment.list;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import sports.ru.rabona.business.model.CommentListModel;
import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BasePresenter;

import timber.log.Timber;

class CommentListPresenter extends BasePresenter {

    private final CommentListView view;

    public CommentListPresenter(ApiClient client, CommentListView view) {
        super(client);
        this.view = view;
    }

    /**
     * lastId is the id after which the page starts, 0 for the first page; count is the page size.
     */
    public void getCommentList(int id, int count, long lastId, String order) {
        // Shown before subscribing; onCompleted and onError both hide it, so the view's loading
        // flag is cleared on every outcome.
        view.onShowProgress();
        client.getCommentList(id, count, lastId, order)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CommentListModel, List<CommentModel>>() {
                    @Override
                    public List<CommentModel> call(CommentListModel commentListModel) {
                        return commentListModel.blogPostComments;
                    }
                })
                .subscribe(new Subscriber<List<CommentModel>>() {
                    @Override
                    public void onCompleted() {
                        view.onHideProgress();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The full stack trace is logged under the AppError tag before the view is
                        // told.
                        Timber.tag("AppError").e(Log.getStackTraceString(throwable));
                        view.onHideProgress();
                        // Connection refusal, unknown host and timeouts count as no connection;
                        // every other error, including one thrown in map, goes to
                        // onErrorCommentList.
                        if (throwable instanceof ConnectException
                                || throwable instanceof UnknownHostException
                                || throwable instanceof SocketTimeoutException) {
                            view.onConnectionErrorCommentList();
                        } else {
                            view.onErrorCommentList(throwable);
                        }
                    }

                    @Override
                    public void onNext(List<CommentModel> comments) {
                        view.onCommentList(comments);
                    }
                });
    }

}
