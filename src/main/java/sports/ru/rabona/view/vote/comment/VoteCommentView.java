/*
 * Callbacks that a comment-vote presenter and fragment drive for one comment row. It extends
 * UserView so the auth path can report the loaded user. The before hooks run just before a
 * signed-in vote; each vote kind has its own success, connection-error and general-error
 * callbacks.
 */
package sports.ru.rabona.view.vote.comment;

import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.view.holder.CommentHolder;
import sports.ru.rabona.view.user.UserView;

public interface VoteCommentView extends UserView {
    void onLike(int id, final CommentHolder holder, final VoteModel voteModel);
    void onDislike(int id, final CommentHolder holder, final VoteModel voteModel);
    void onBeforeDislike(final CommentHolder holder, final CommentModel comment);
    void onBeforeLike(final CommentHolder holder, final CommentModel comment);
    void onConnectionErrorLike(final CommentHolder holder);
    void onConnectionErrorDislike(final CommentHolder holder);
    void onErrorLike(final CommentHolder holder, Throwable e);
    void onErrorDislike(final CommentHolder holder, Throwable e);
}
