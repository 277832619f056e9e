/*
 * Sends an up- or down-vote for a post through one of two use cases and returns the outcome to a
 * VotePostListView, together with the InfoHolder and post id that started it. Each vote call sets
 * the shared isLike flag, sets the use case's params and executes it with a new subscriber, which
 * copies the flag when it is constructed. setView has to run before results come back, since the
 * subscriber uses mView without a check. destroy unsubscribes both use cases.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.Vote;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.VoteMinus;
import sports.ru.rabona.domain.interactor.VotePlus;
import sports.ru.rabona.presentation.VoteModel;
import sports.ru.rabona.presentation.mapper.VoteModelDataMapper;
import sports.ru.rabona.presentation.view.VotePostListView;
import sports.ru.rabona.presentation.view.holders.InfoHolder;

import timber.log.Timber;

public class VotePostListPresenter implements Presenter {

  private VotePlus mVotePlus;
  private VoteMinus mVoteFuuu;
  private VotePostListView mView;

  /**
   * The direction of the latest votePlus or voteMinus call; each subscriber keeps its own copy.
   */
  private boolean isLike;

    /**
     * Maps each domain Vote to the VoteModel passed to the view; package-private, unlike the other
     * fields.
     */
    VoteModelDataMapper mMapper;

  public VotePostListPresenter(VotePlus votePlus, VoteMinus voteFuuu, VoteModelDataMapper mapper) {
    mVotePlus = votePlus;
    mVoteFuuu = voteFuuu;
    mMapper = mapper;
  }

  public void setView(@NonNull VotePostListView view) {
    mView = view;
  }

  @Override
  public void resume() {

  }

  @Override
  public void pause() {

  }

  @Override
  public void destroy() {
    mVotePlus.unsubscribe();
    mVoteFuuu.unsubscribe();
  }

  /**
   * The flag must be set before the subscriber is constructed, since its like field reads isLike
   * at that moment; otherwise the subscriber would carry the direction of the previous call.
   */
  public void votePlus(InfoHolder holder, int oldValue, String environment, String key, int id) {
    isLike = true;
    mVotePlus.setParams(environment, key, id);
    mVotePlus.execute(new VotePostListSubscriber(holder, oldValue, id));
  }

  public void voteMinus(InfoHolder holder, int oldValue, String environment, String key, int id) {
    isLike = false;
    mVoteFuuu.setParams(environment, key, id);
    mVoteFuuu.execute(new VotePostListSubscriber(holder, oldValue, id));
  }

  private final class VotePostListSubscriber extends DefaultSubscriber<Vote> {

    private InfoHolder holder;
    private final int oldValue;
    private int id;
    private final boolean like = isLike;

    public VotePostListSubscriber(InfoHolder holder, int oldValue, int id) {
        this.holder = holder;
        this.oldValue = oldValue;
        this.id = id;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
      Timber.tag("Error").e(Log.getStackTraceString(e));
      // Host lookup failures are sent to onConnErrorLike with the original oldValue, the direction
      // and the holder; every other error ends in onError.
      if(e instanceof UnknownHostException){
        mView.onConnErrorLike(oldValue, like, holder);
      }else {
        mView.onError();
      }
    }

    @Override
    public void onNext(Vote result) {
      // The transformed model goes to the view with the direction, holder and post id captured for
      // this call.
      VoteModel res = mMapper.transform(result);
      mView.onVotePostList(res, like, holder, id);
    }
  }
}
