/*
 * Callbacks for voting on a comment. Success carries a VoteModel, the isLikes flag, the
 * NewCommentHolder and an id. A connection failure carries the pathId, the flag and the holder.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.VoteModel;
import sports.ru.rabona.presentation.view.base.BaseView;
import sports.ru.rabona.presentation.view.holders.NewCommentHolder;

public interface VoteCommentListView extends BaseView {
    void onConnErrorLike(int pathId, boolean isLikes, NewCommentHolder holder);
    void onVoteCommentList(VoteModel voteModel, boolean isLikes, NewCommentHolder holder, int id);
}
