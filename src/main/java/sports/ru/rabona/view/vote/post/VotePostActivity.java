/*
 * Base activity that sends post likes through a VotePostPresenter, which is created in onCreate,
 * so like must not run before onCreate. Signed-in users vote directly unless the post is already
 * marked voted. Everyone else goes through authLike. A successful like updates preferences and the
 * App vote record.
 */
package sports.ru.rabona.view.vote.post;

import android.os.Bundle;

import sports.ru.rabona.App;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.base.BaseHolder;
import sports.ru.rabona.view.user.UserActivity;

public abstract class VotePostActivity extends UserActivity implements VotePostView {

    private VotePostPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new VotePostPresenter(new ApiClient(), this);
    }

    protected void like(BaseHolder holder, PostModel item) {
        if (isAuth()) {
            // Only an isVoted value of exactly 1 blocks the request; every other value lets
            // onBeforeLike run and the like be sent.
            if (canVote(item.id)) {
                onBeforeLike(holder, item.ratePlus);
                presenter.like(item.id, item.ratePlus, holder);
            }
        } else {
            presenter.authLike(item.id, item.ratePlus, holder);
        }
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
