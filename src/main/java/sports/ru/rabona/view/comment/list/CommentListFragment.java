/*
 * Shows a post's comments in a paged list with a banner ad and lets users vote on them. Paging
 * starts once onLoadData builds a Paginate on the list; Paginate asks isLoading and
 * hasLoadedAllItems and calls onLoadMore, which requests the page after the adapter's last id. The
 * presenter's callbacks toggle the loading flag, append pages or show a Retry snackbar. Votes
 * redraw a row before the request returns and reset it on failure, while VoteCommentEvents
 * received between onStart and onStop write the server total into the model and row.
 */
package sports.ru.rabona.view.comment.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sports.ru.rabona.R;
import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.view.Constant;
import sports.ru.rabona.view.comment.callback.CommentCallback;
import sports.ru.rabona.view.holder.CommentHolder;
import sports.ru.rabona.view.listener.SwipeListener;
import sports.ru.rabona.view.post.list.paginator.Paginate;
import sports.ru.rabona.view.utils.ScrollUtils;
import sports.ru.rabona.view.utils.ViewUtils;
import sports.ru.rabona.view.vote.comment.VoteCommentEvent;
import sports.ru.rabona.view.vote.comment.VoteCommentFragment;

public abstract class CommentListFragment extends VoteCommentFragment implements CommentListView, Paginate.Callbacks {

    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.vMoPub)
    MoPubView vMoPub;
    @BindView(R.id.noComments)
    LinearLayout noComments;

    /**
     * Presenter and adapter are created in onViewCreated and are null before then; onLoadMore,
     * reload and onCommentList check for that.
     */
    private CommentListPresenter presenter;
    private CommentListAdapter adapter;
    private Paginate paginate;
    /**
     * Set between onShowProgress and onHideProgress and reported to Paginate through isLoading.
     */
    private boolean loading;
    /**
     * Reported through hasLoadedAllItems; set by a short page or an error, cleared by a refresh
     * page or Retry.
     */
    private boolean hasLoadedAllItems;
    /**
     * Set in onAttach by casting the context, so the host activity must implement SwipeListener.
     */
    @Nullable
    private SwipeListener listener;
    /**
     * Read from the post_id argument; stays 0 when the fragment has no arguments.
     */
    protected int postId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            postId = getArguments().getInt("post_id");
        }
    }

    @Override
    public void onLoadData() {
        onLoadFirstWithPaginate();
    }

    /**
     * Each call builds a new Paginate bound to rvComment, after which isLoaded reports true.
     */
    private void onLoadFirstWithPaginate() {
        paginate = Paginate.with(rvComment, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vMoPub.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        vMoPub.loadAd();
        vMoPub.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView moPubView) {
                ViewUtils.setVisibleView(vMoPub);
            }

            @Override
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
                ViewUtils.setInvisibleView(vMoPub);
            }

            @Override
            public void onBannerClicked(MoPubView moPubView) {

            }

            @Override
            public void onBannerExpanded(MoPubView moPubView) {

            }

            @Override
            public void onBannerCollapsed(MoPubView moPubView) {

            }
        });
        // Unbinds the Paginate tied to the previous list view; a new one is built only through
        // onLoadData.
        if (paginate != null) {
            paginate.unbind();
        }
        presenter = new CommentListPresenter(new ApiClient(), this);
        // Row callbacks turn the adapter position into a comment and start the vote; calling super
        // keeps the analytics event.
        adapter = new CommentListAdapter(new CommentCallback(this) {
            @Override
            public void onLike(CommentHolder holder, int position) {
                super.onLike(holder, position);
                CommentModel comment = getCommentModel(position);
                if (comment != null) {
                    like(holder, comment);
                }
            }

            @Override
            public void onDislike(CommentHolder holder, int position) {
                super.onDislike(holder, position);
                CommentModel comment = getCommentModel(position);
                if (comment != null) {
                    dislike(holder, comment);
                }
            }
        });
        rvComment.setHasFixedSize(true);
        rvComment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvComment.setAdapter(adapter);
        // Loads at once only when the fragment is already shown and still needs data; otherwise
        // loading waits for a later onLoadData call.
        if (isLoadedFragment && isVisibleToUser && isNeedToLoad()) {
            onLoadData();
        }
    }

    @Override
    public void onBeforeLike(CommentHolder holder, CommentModel comment) {
        holder.imgLike.setImageResource(R.drawable.icon_up_active);
        holder.txtRate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGoodComment));
        // Optimistic update: the row shows the new total before the vote request returns; the
        // model keeps the old one, which a failed vote shows again.
        holder.txtRate.setText(String.valueOf(comment.rateTotal + 1));
    }

    /**
     * Mirrors onBeforeLike: a total of 3 shows 2 in the bad-comment colour until the vote
     * resolves.
     */
    @Override
    public void onBeforeDislike(CommentHolder holder, CommentModel comment) {
        holder.imgDislike.setImageResource(R.drawable.icon_down_active);
        holder.txtRate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBadComment));
        holder.txtRate.setText(String.valueOf(comment.rateTotal - 1));
    }

    @Nullable
    private CommentModel getCommentModel(int position) {
        // NO_POSITION comes from a holder no longer bound to the adapter; the null result makes
        // callers skip the vote or reset.
        return adapter != null && position != RecyclerView.NO_POSITION ? adapter.getItem(position) : null;
    }

    @Override
    public void onShowProgress() {
        loading = true;
    }

    @Override
    public void onHideProgress() {
        loading = false;
    }

    @Override
    public void onConnectionErrorCommentList() {
        onShowSnackbar(R.string.snackbar_no_connection);
    }

    private void onShowSnackbar(int resId) {
        // Stops pagination while the snackbar is shown; Retry clears the flag and requests the
        // next page again. A failed refresh stops its spinner, so that page replaces nothing.
        hasLoadedAllItems = true;
        if (listener != null) {
            listener.setRefreshing(false);
        }
        // LENGTH_INDEFINITE keeps the message up until Retry is tapped or it is dismissed.
        Snackbar
                .make(container, resId, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasLoadedAllItems = false;
                        onLoadMore();
                    }
                })
                .setActionTextColor(ContextCompat.getColor(getContext(), R.color.colorRetry))
                .show();
    }

    @Override
    public void onErrorCommentList(Throwable throwable) {
        onShowSnackbar(R.string.inner_error);
    }

    @Override
    public void onCommentList(List<CommentModel> comments) {
        if (adapter != null) {
            // Hides the empty-state view whenever a page arrives for an empty list; it is shown
            // again below only if that page is empty too.
            if (adapter.getItemCount() == 0) {
                ViewUtils.setInvisibleView(noComments);
            }
            // On pull-to-refresh the old items are cleared only when the new page arrives, so the
            // list stays filled during the request; paging then starts over.
            if (listener != null && listener.isRefreshing()) {
                listener.setRefreshing(false);
                adapter.removeAll();
                hasLoadedAllItems = false;
            }
            // A page shorter than the requested size means there is nothing more to load
            if (comments.size() < Constant.PAGE_SIZE) {
                hasLoadedAllItems = true;
                // Needs both an empty page and an empty list; after a refresh the list was just
                // cleared, so an empty refresh page shows the empty state.
                if (comments.size() == 0 && adapter.getItemCount() == 0) {
                    ViewUtils.setVisibleView(noComments);
                }
            }
            // Appending last keeps getLastId pointing at this page's final comment for the next
            // request.
            adapter.addItems(comments);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SwipeListener) context;
    }

    @Override
    public void onLoadMore() {
        if (adapter != null && presenter != null) {
            // With 40 comments loaded, this asks for PAGE_SIZE comments after the 40th comment's
            // id, in the subclass's order.
            presenter.getCommentList(postId, Constant.PAGE_SIZE, adapter.getLastId(), getOrder());
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return hasLoadedAllItems;
    }

    @Override
    public void onConnectionErrorLike(CommentHolder holder) {
        // Connection and other vote failures reset the row the same way.
        onResetLikeByHolder(holder);
    }

    private void onResetLike(CommentHolder holder, CommentModel comment) {
        holder.imgLike.setImageResource(R.drawable.icon_up_normal);
        onResetRate(holder, comment);
    }

    @Override
    public void onErrorLike(CommentHolder holder, Throwable throwable) {
        onResetLikeByHolder(holder);
    }

    private void onResetLikeByHolder(CommentHolder holder) {
        // Uses the holder's current position, since the row may have moved since the vote started;
        // an unbound holder is left as it is.
        CommentModel comment = getCommentModel(holder.getAdapterPosition());
        if (comment != null) {
            onResetLike(holder, comment);
        }
    }

    @Override
    public void onConnectionErrorDislike(CommentHolder holder) {
        onResetDislikeByHolder(holder);
    }

    private void onResetDislike(CommentHolder holder, CommentModel comment) {
        holder.imgDislike.setImageResource(R.drawable.icon_down_normal);
        onResetRate(holder, comment);
    }

    @Override
    public void onErrorDislike(CommentHolder holder, Throwable throwable) {
        onResetDislikeByHolder(holder);
    }

    private void onResetDislikeByHolder(CommentHolder holder) {
        CommentModel comment = getCommentModel(holder.getAdapterPosition());
        if (comment != null) {
            onResetDislike(holder, comment);
        }
    }

    /**
     * rateTotal still holds the pre-vote total, so a 3 shown as 4 goes back to 3, in the plain
     * text colour whatever its sign.
     */
    private void onResetRate(CommentHolder holder, CommentModel comment) {
        holder.txtRate.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText));
        holder.txtRate.setText(String.valueOf(comment.rateTotal));
    }

    /**
     * True once the first page was asked for. Unlike isNeedToLoad it uses up nothing.
     */
    public boolean isLoaded() {
        return paginate != null;
    }

    /**
     * On a non-empty list the comment goes on top with a scroll up; on an empty list it is added
     * only when the empty state is showing, and before any page arrives nothing is added.
     */
    public void addToTop(CommentModel comment) {
        if (adapter.getItemCount() != 0) {
            adapter.addFirst(comment);
            rvComment.smoothScrollToPosition(0);
        } else if (noComments.getVisibility() == View.VISIBLE) {
            adapter.addFirst(comment);
            ViewUtils.setInvisibleView(noComments);
        }
    }

    /**
     * Delivered on the main thread; events for comments not loaded in this list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoteCommentEvent(VoteCommentEvent event) {
        if (adapter != null) {
            int position = adapter.getPositionById(event.id);
            if (position != -1) {
                onUpdateHolder(event, position);
            }
        }
    }

    private void onUpdateHolder(VoteCommentEvent event, int position) {
        // Returns null for rows without an on-screen holder, and then the method stops, so their
        // model keeps its old total.
        RecyclerView.ViewHolder holder = rvComment.findViewHolderForAdapterPosition(position);
        if (holder instanceof CommentHolder) {
            onUpdateCommentData(event, (CommentHolder) holder);
        }
    }

    private void onUpdateCommentData(VoteCommentEvent event, CommentHolder holder) {
        CommentModel comment = adapter.getItemById(event.id);
        if (comment != null) {
            comment.rateTotal = event.total;
            // The colour follows the sign of the new total: positive good, negative bad, zero
            // plain.
            if (comment.rateTotal > 0) {
                holder.txtRate.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorGoodComment));
            } else if (comment.rateTotal < 0) {
                holder.txtRate.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorBadComment));
            } else {
                holder.txtRate.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorText));
            }
        }
        // Only the voted arrow is set active; the other arrow keeps its current image.
        if (event.like) {
            holder.imgLike.setImageResource(R.drawable.icon_up_active);
        } else {
            holder.imgDislike.setImageResource(R.drawable.icon_down_active);
        }
        // The text uses the event's total even when the model was not found.
        holder.txtRate.setText(String.valueOf(event.total));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events posted while stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the banner together with the view; vMoPub is not used after this.
        vMoPub.destroy();
    }

    /**
     * Requests the first page again with cursor 0 without clearing the list; the page is appended
     * unless a pull-to-refresh is running, in which case onCommentList replaces the old items.
     */
    public void reload() {
        if (presenter != null) {
            presenter.getCommentList(postId, Constant.PAGE_SIZE, 0L, getOrder());
        }
    }

    public void smoothScrollToTop() {
        ScrollUtils.smoothScrollToTop(rvComment);
    }

    /**
     * Sort order sent with every page request, chosen by each subclass.
     */
    protected abstract String getOrder();

}
