/*
 * Callbacks that deliver a loaded CommentListModel to a view or report a connection failure.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.CommentListModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface CommentListView extends BaseView {
    void onConnErrorComment();
    void onGetCommentList(CommentListModel post);
}
