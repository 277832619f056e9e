/*
 * Reports a share action for a reaction through the OnShare interactor and returns the result to
 * the list row that started it. sendShare sets the reaction type and id, then executes with an
 * OnShareSubscriber. The subscriber carries the RecyclerView.ViewHolder and the type, so every
 * callback can say which row and reaction type it belongs to. destroy unsubscribes the interactor.
 */
package sports.ru.rabona.presentation.presenter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.net.UnknownHostException;

import sports.ru.rabona.domain.OnShareData;
import sports.ru.rabona.domain.interactor.DefaultSubscriber;
import sports.ru.rabona.domain.interactor.OnShare;
import sports.ru.rabona.presentation.OnShareModel;
import sports.ru.rabona.presentation.mapper.VoteModelDataMapper;
import sports.ru.rabona.presentation.view.ShareView;

import timber.log.Timber;

public class OnSharePresenter implements Presenter {

    private ShareView mView;

    private OnShare onShare;
    VoteModelDataMapper mMapper;

    public OnSharePresenter(OnShare onShare, VoteModelDataMapper mapper) {
        this.onShare = onShare;
        mMapper = mapper;
    }

    public void setView(@NonNull ShareView view) {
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
        onShare.unsubscribe();
    }

    /**
     * The view holder is not sent to the interactor. It is kept only in the subscriber so the
     * answer can be routed back to that row.
     */
    public void sendShare(RecyclerView.ViewHolder vh, String reactionType, int reactionId) {
        onShare.setParams(reactionType, reactionId);
        onShare.execute(new OnShareSubscriber(vh, reactionType));
    }

    private final class OnShareSubscriber extends DefaultSubscriber<OnShareData> {
        /**
         * Captured per request, so overlapping shares from different rows each report to their own
         * holder.
         */
        private RecyclerView.ViewHolder holder;
        private String type;

        public OnShareSubscriber(RecyclerView.ViewHolder holder, String type) {
            this.holder = holder;
            this.type = type;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.tag("Error").e(Log.getStackTraceString(e));
            if (e instanceof UnknownHostException) {
                // The connection-error callback receives the holder and type, so the view can
                // update that row. The generic error callback gets no context.
                mView.onConnErrorShare(holder, type);
            } else {
                mView.onError();
            }
        }

        @Override
        public void onNext(OnShareData result) {
            // The mapping uses the static transform on VoteModelDataMapper.
            final OnShareModel res = VoteModelDataMapper.transform(result);
            mView.onShare(holder, type, res);
        }

    }

}
