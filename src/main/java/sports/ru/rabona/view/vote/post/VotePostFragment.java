/*
 * Fragment version of the activity's like flow. The presenter is built in onViewCreated, so like
 * needs the view to have been created first. The same sign-in and already-voted checks choose
 * between presenter.like and authLike, and onLike records the vote in preferences and App.
 */
package sports.ru.rabona.view.vote.post;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import sports.ru.rabona.App;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BaseHolder;
import sports.ru.rabona.view.user.UserFragment;

public abstract class VotePostFragment extends UserFragment implements VotePostView {

    private VotePostPresenter presenter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter holds this fragment as its VotePostView, so every result callback comes
        // back here.
        presenter = new VotePostPresenter(new ApiClient(), this);
    }

    protected void like(BaseHolder holder, PostModel item) {
        if (isAuth()) {
            if (canVote(item.id)) {
                onBeforeLike(holder, item.ratePlus);
                presenter.like(item.id, item.ratePlus, holder);
            }
        } else {
            // Unauthenticated users skip the canVote check and the onBeforeLike call entirely;
            // authLike fetches a user before liking.
            presenter.authLike(item.id, item.ratePlus, holder);
        }
    }

    /**
     * Swaps in a new presenter built with a new ApiClient, the same way onViewCreated does.
     */
    protected void voteRecreate() {
        presenter = new VotePostPresenter(new ApiClient(), this);
    }

    private boolean canVote(int id) {
        return App.getInstance().isVoted(id) != 1;
    }

    @Override
    public void onLike(int id, BaseHolder holder, VoteModel vote) {
        preference.onLike();
        App.getInstance().votePlus(id);
    }
}
