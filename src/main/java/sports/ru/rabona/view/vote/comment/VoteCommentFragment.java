package sports.ru.rabona.view.vote.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import sports.ru.rabona.App;
import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.holder.CommentHolder;
import sports.ru.rabona.view.user.UserFragment;

public abstract class VoteCommentFragment extends UserFragment implements VoteCommentView {
    private VoteCommentPresenter presenter;

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new VoteCommentPresenter(new ApiClient(), this);
    }

    /**
     * A signed-in user votes only when canVote passes, after onBeforeLike has run. Without a user,
     * authLike loads one first and skips both that check and onBeforeLike.
     */
    protected void like(final CommentHolder holder, final CommentModel model) {
        if (isAuth()) {
            if (canVote(model.id)) {
                onBeforeLike(holder, model);
                presenter.like(model.id, holder);
            }
        } else {
            presenter.authLike(model.id, holder);
        }
    }

    protected void dislike(final CommentHolder holder, final CommentModel model) {
        if (isAuth()) {
            if (canVote(model.id)) {
                onBeforeDislike(holder, model);
                presenter.dislike(model.id, holder);
            }
        } else {
            presenter.authDislike(model.id, holder);
        }
    }

    /**
     * True only while App reports no vote (0) for the id: a liked (1) or disliked (-1) comment
     * takes no further vote.
     */
    private boolean canVote(int id) {
        return (App.getInstance().isVoted(id) == 0);
    }

    /**
     * Records the id with votePlus, then posts the new total on the default EventBus.
     */
    @Override public void onLike(int id, final CommentHolder holder, final VoteModel voteModel) {
        App.getInstance().votePlus(id);
        EventBus.getDefault().post(new VoteCommentEvent(id, true, voteModel.rateAfter));
    }

    /**
     * Records the id with voteMinus, then posts the new total with like false.
     */
    @Override public void onDislike(int id, final CommentHolder holder, final VoteModel voteModel) {
        App.getInstance().voteMinus(id);
        EventBus.getDefault().post(new VoteCommentEvent(id, false, voteModel.rateAfter));
    }
}
