/*
 * Callbacks for voting on a post. Success carries a VoteModel, the isLikes flag, the InfoHolder
 * and an id. A connection failure carries the pathId, the flag and the holder.
 */
package sports.ru.rabona.presentation.view;

import sports.ru.rabona.presentation.VoteModel;
import sports.ru.rabona.presentation.view.base.BaseView;
import sports.ru.rabona.presentation.view.holders.InfoHolder;

public interface VotePostListView extends BaseView {
    void onConnErrorLike(int pathId, boolean isLikes, InfoHolder holder);
    void onVotePostList(VoteModel voteModel, boolean isLikes, InfoHolder holder, int id);
}
