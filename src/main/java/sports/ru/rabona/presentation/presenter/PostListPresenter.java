/*
 * Loads pages of posts through GetPostList, passes each mapped page to a PostListView and then
 * reports an adjusted count on completion. getPostList sets the paging values and executes with a
 * new PostListSubscriber. That subscriber collects the models of its own request and remembers the
 * last total. coubCorrection belongs to the presenter and adds up across requests;
 * setCoubCorrection can reset or seed it. destroy unsubscribes the interactor.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.util.Log;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import sports.ru.rabona.domain.PostsData;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.GetPostList;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.mapper.PostListModelDataMapper;
import sports.ru.rabona.presentation.view.PostListView;

import timber.log.Timber;

public class PostListPresenter implements Presenter {

    private PostListView mView;
    /**
     * Running correction kept across all requests of this presenter. Each completed load adds the
     * last model's correction to it.
     */
    private int coubCorrection = 0;

    public void setCoubCorrection(int coubCorrection) {
        this.coubCorrection = coubCorrection;
    }

    private GetPostList mGetPostList;
    private PostListModelDataMapper mMapper;

    public PostListPresenter(GetPostList getPostList, PostListModelDataMapper mapper) {
        mGetPostList = getPostList;
        mMapper = mapper;
    }

    public void setView(@NonNull PostListView view) {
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
        mGetPostList.unsubscribe();
    }

    /**
     * Paging values go to the interactor unchanged; each call creates a fresh subscriber with
     * empty state.
     */
    public void getPostList(long offset, int limit, String typeFilter, String after) {
        mGetPostList.setParams(offset, limit, typeFilter, after);
        mGetPostList.execute(new PostListSubscriber());
    }

    private final class PostListSubscriber extends DefaultSubscriber<PostsData> {
        /**
         * Holds the total from the most recent emission only; it stays 0 if nothing was emitted.
         */
        private int total;

        /**
         * Collects every model emitted for this request, so that onCompleted can read the last
         * one.
         */
        List<PostsModel> postsModels = new ArrayList<>();

        @Override
        public void onCompleted() {
            // Only the last emitted model's correction is added. If nothing was emitted, the
            // running correction stays the same.
            if (postsModels.size() > 0) {
                PostsModel last = postsModels.get(postsModels.size() - 1);
                coubCorrection += last.getCoubCorrection();
            }
            // Example: the correction starts at 0 and a load ends with total 50 and last
            // correction 2, so the field becomes 2 and the view gets 48. A next load with total 50
            // and correction 3 makes it 5 and reports 45.
            mView.onCompleteLoaded(total - coubCorrection);
        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            // Timeouts, refused connections, unresolved hosts and other socket errors all count as
            // connectivity problems; anything else is a general error.
            if (e instanceof SocketTimeoutException ||
                    e instanceof ConnectException ||
                    e instanceof UnknownHostException ||
                    e instanceof SocketException) {
                mView.onConnErrorContent();
            } else {
                mView.onError();
            }
        }

        @Override
        public void onNext(PostsData result) {
            // Each page reaches the view immediately; the count is reported only when the stream
            // completes.
            final PostsModel res = mMapper.transform(result);
            postsModels.add(res);
            total = res.getTotal();
            mView.onGetPostList(res);
        }

    }

}
