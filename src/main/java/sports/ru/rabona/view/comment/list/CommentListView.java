/*
 * Callbacks CommentListPresenter uses: progress start and end, two kinds of failure, and each page
 * of comments received.
 */
package sports.ru.rabona.view.comment.list;

import java.util.List;

import sports.ru.rabona.business.model.CommentModel;

interface CommentListView {

    void onShowProgress();

    void onHideProgress();

    void onConnectionErrorCommentList();

    void onErrorCommentList(Throwable throwable);

    void onCommentList(List<CommentModel> commentModel);
}
