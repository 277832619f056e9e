/*
 * Sends an up- or down-vote for a comment through one of two use cases and returns the outcome to
 * a VoteCommentListView, together with the row holder and comment id that started it. Each vote
 * call sets the shared isLike flag, sets the use case's params and executes it with a fresh
 * subscriber, which reads isLike when it is built. setView must be called before any result
 * arrives, because the subscriber calls mView directly. destroy unsubscribes both use cases.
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
import sports.ru.rabona.presentation.view.VoteCommentListView;
import sports.ru.rabona.presentation.view.holders.NewCommentHolder;

import timber.log.Timber;

public class VoteCommentListPresenter implements Presenter {

  private VotePlus mVotePlus;
  private VoteMinus mVoteFuuu;
  private VoteCommentListView mView;

  /**
   * The direction of the latest vote call; each subscriber keeps its own copy.
   */
  private boolean isLike;

    /**
     * Turns each domain Vote into the VoteModel handed to the view; unlike the other fields it is
     * package-private.
     */
    VoteModelDataMapper mMapper;

  public VoteCommentListPresenter(VotePlus votePlus, VoteMinus voteFuuu, VoteModelDataMapper mapper) {
    mVotePlus = votePlus;
    mVoteFuuu = voteFuuu;
    mMapper = mapper;
  }

  public void setView(@NonNull VoteCommentListView view) {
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
   * isLike is set before the subscriber is created because the subscriber copies isLike in its
   * field initializer; reversing these steps would give the subscriber the previous call's
   * direction.
   */
  public void votePlus(NewCommentHolder holder, int oldValue, String environment, String key, int id) {
    isLike = true;
    mVotePlus.setParams(environment, key, id);
    mVotePlus.execute(new VoteCommentListSubscriber(holder, oldValue, id));
  }

  public void voteMinus(NewCommentHolder holder, int oldValue, String environment, String key, int id) {
    isLike = false;
    mVoteFuuu.setParams(environment, key, id);
    mVoteFuuu.execute(new VoteCommentListSubscriber(holder, oldValue, id));
  }

  private final class VoteCommentListSubscriber extends DefaultSubscriber<Vote> {

    private NewCommentHolder holder;
    private final int oldValue;
    private int id;
    private final boolean like = isLike;

    public VoteCommentListSubscriber(NewCommentHolder holder, int oldValue, int id) {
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
      // A host lookup failure goes to onConnErrorLike with the oldValue, direction and holder
      // given to the vote call; any other error only calls onError.
      if(e instanceof UnknownHostException){
        mView.onConnErrorLike(oldValue, like, holder);
      }else {
        mView.onError();
      }
    }

    @Override
    public void onNext(Vote result) {
      // The mapper converts the result before the view sees it, and the id passed to the vote call
      // goes along so the view can match the row.
      VoteModel res = mMapper.transform(result);
      mView.onVoteCommentList(res, like, holder, id);
    }
  }
}
