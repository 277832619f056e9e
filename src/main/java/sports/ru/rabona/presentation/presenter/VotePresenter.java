/*
 * Sends an up- or down-vote through one of two use cases and reports the result to a VoteView, for
 * any RecyclerView row holder. Unlike the list presenters it keeps no shared direction flag: each
 * vote call passes true or false straight into its subscriber. setView must be called before
 * results arrive, because the subscriber calls mView. destroy unsubscribes both use cases.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.Vote;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.VoteMinus;
import sports.ru.rabona.domain.interactor.VotePlus;
import sports.ru.rabona.presentation.VoteModel;
import sports.ru.rabona.presentation.mapper.VoteModelDataMapper;
import sports.ru.rabona.presentation.view.VoteView;

import timber.log.Timber;

public class VotePresenter implements Presenter {

  private VotePlus mVotePlus;
  private VoteMinus mVoteFuuu;
  private VoteView mView;

    VoteModelDataMapper mMapper;

  public VotePresenter(VotePlus votePlus, VoteMinus voteFuuu, VoteModelDataMapper mapper) {
    mVotePlus = votePlus;
    mVoteFuuu = voteFuuu;
        mMapper = mapper;
  }

  public void setView(@NonNull VoteView view) {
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
   * The direction is a constructor argument here, so each subscriber's like value depends only on
   * which method created it.
   */
  public void votePlus(RecyclerView.ViewHolder holder, int oldValue, String environment, String key, int id) {
    mVotePlus.setParams(environment, key, id);
    mVotePlus.execute(new VoteSubscriber(holder, oldValue, true));
  }

  public void voteMinus(RecyclerView.ViewHolder holder, int oldValue, String environment, String key, int id) {
    mVoteFuuu.setParams(environment, key, id);
    mVoteFuuu.execute(new VoteSubscriber(holder, oldValue, false));
  }

  private final class VoteSubscriber extends DefaultSubscriber<Vote> {

    private final int oldValue;
    private final boolean like;
    private RecyclerView.ViewHolder holder;

    public VoteSubscriber(RecyclerView.ViewHolder holder, int oldValue, boolean like) {
        this.oldValue = oldValue;
        this.like = like;
        this.holder = holder;
    }

    @Override
    public void onCompleted() {

    }

    /**
     * On a host lookup failure the view gets the holder first, then the oldValue and direction, so
     * it can restore that row; other errors only trigger onError.
     */
    @Override
    public void onError(Throwable e) {
      Timber.tag("Error").e(Log.getStackTraceString(e));
        if(e instanceof UnknownHostException){
            mView.onConnErrorLike(holder, oldValue, like);
        }else {
            mView.onError();
        }
    }

    /**
     * Success reports only the mapped model and the direction; the holder is used only on the
     * connection-error path.
     */
    @Override
    public void onNext(Vote result) {
      VoteModel res = mMapper.transform(result);
      mView.onVote(res, like);
    }
  }
}
