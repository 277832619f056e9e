/*
 * Callbacks a vote screen implements for post likes: onBeforeLike runs before a direct request is
 * sent, then the presenter reports success through onLike or failure through one of the two error
 * methods.
 */
package sports.ru.rabona.view.vote.post;

import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.view.base.BaseHolder;
import sports.ru.rabona.view.user.UserView;

public interface VotePostView extends UserView {

    void onBeforeLike(BaseHolder holder, int ratePlus);

    void onLike(int id, BaseHolder holder, VoteModel vote);

    void onErrorLike(int ratePlus, BaseHolder holder, Throwable t);

    void onConnectionErrorLike(int ratePlus, BaseHolder holder);
}
