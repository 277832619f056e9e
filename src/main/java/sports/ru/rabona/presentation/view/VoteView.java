/*
 * Callbacks for a vote's result or connection failure. Both carry the isUp flag; only the failure
 * callback carries the RecyclerView holder and pathId.
 */
package sports.ru.rabona.presentation.view;

import android.support.v7.widget.RecyclerView;

import sports.ru.rabona.presentation.VoteModel;
import sports.ru.rabona.presentation.view.base.BaseView;

public interface VoteView extends BaseView {
    void onConnErrorLike(RecyclerView.ViewHolder holder, int pathId, boolean isUp);

    void onVote(VoteModel voteModel, boolean isUp);
}
