/*
 * Callbacks AddCommentPresenter uses for progress, errors and the posted comment, plus those
 * inherited from UserView.
 */
package sports.ru.rabona.view.comment.add;

import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.view.user.UserView;

public interface AddCommentView extends UserView {

    void onShowAddCommentProgress();

    void onHideAddCommentProgress();

    void onConnectionErrorAddComment();

    void onErrorAddComment(Throwable throwable);

    void onComment(CommentModel comment);

}
