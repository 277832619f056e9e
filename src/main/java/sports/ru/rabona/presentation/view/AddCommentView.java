/*
 * Callbacks a presenter uses to report adding a comment: the reply model, a connection failure, or
 * server error text.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.ReplyModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface AddCommentView extends BaseView {
    void onAddComment(ReplyModel replyModel);
    void onConnErrorAddComment();
    void onServerError(String content);
}
