/*
 * Shows one post's comments in a paged list, either the newest ("new") or the top ("top10"), and
 * lets a logged-in user vote on each comment. onViewCreated builds two presenters, one fetching
 * comment pages and one sending votes, plus an adapter whose endless-scroll listener asks for the
 * page after the last comment's id. The first page loads only once the fragment is visible: either
 * setMenuVisibility or onViewCreated runs it, depending on which comes second, and isShown keeps
 * it from being fetched twice. Votes show at once, then are replaced by the server's count or
 * rolled back on a connection error. Each page answer also notifies the hosting NewPostActivity.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import butterknife.BindView;
import butterknife.ButterKnife;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.data.entity.mapper.CommentListEntityDataMapper;
import sports.ru.rabona.data.entity.mapper.VoteEntityDataMapper;
import sports.ru.rabona.data.repository.CommentListDataRepository;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.data.repository.datasource.VoteDataRepository;
import sports.ru.rabona.domain.interactor.GetCommentList;
import sports.ru.rabona.domain.interactor.VoteMinus;
import sports.ru.rabona.domain.interactor.VotePlus;
import sports.ru.rabona.domain.repository.CommentListRepository;
import sports.ru.rabona.domain.repository.VoteRepository;
import sports.ru.rabona.presentation.CommentListModel;
import sports.ru.rabona.presentation.CommentModel;
import sports.ru.rabona.presentation.ReplyCommentModel;
import sports.ru.rabona.presentation.VoteModel;
import sports.ru.rabona.presentation.mapper.CommentListModelDataMapper;
import sports.ru.rabona.presentation.mapper.VoteModelDataMapper;
import sports.ru.rabona.presentation.presenter.CommentListPresenter;
import sports.ru.rabona.presentation.presenter.VoteCommentListPresenter;
import sports.ru.rabona.presentation.utils.ConnectionUtils;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.presentation.view.CommentListView;
import sports.ru.rabona.presentation.view.VoteCommentListView;
import sports.ru.rabona.presentation.view.activity.NewPostActivity;
import sports.ru.rabona.presentation.view.adapters.NewCommentListAdapter;
import sports.ru.rabona.presentation.view.adapters.callback.NewCommentCallback;
import sports.ru.rabona.presentation.view.base.UserFragment;
import sports.ru.rabona.presentation.view.holders.NewCommentHolder;
import sports.ru.rabona.presentation.view.listeners.CommentsMoPubEndlessListener;

public class CommentListFragment extends UserFragment implements CommentListView, VoteCommentListView {
    private static final String ARG_ID = "arg_id";
    private static final String ARG_TYPE = "arg_type";
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.ltContainer)
    CoordinatorLayout ltContainer;
    private CommentListPresenter mCommentListPresenter;
    private VoteCommentListPresenter mVoteCommentListPresenter;
    /**
     * Ordering sent with every request: "new" for type 0, "top10" for type 1, and null for any
     * other type.
     */
    private String mType;
    /**
     * Id of the post whose comments are listed; it goes into every request and into the analytics
     * label.
     */
    private int mId;
    private LinearLayoutManager mLayoutManager;
    private NewCommentListAdapter adapter;
    /**
     * True once the first page has been requested, so setMenuVisibility and onViewCreated do not
     * both ask for it.
     */
    private boolean isShown = false;
    /**
     * Set when the menu becomes visible, which can happen before the view exists; onViewCreated
     * then does the first load itself.
     */
    private boolean isVisible = false;
    private boolean isReload = false;
    /**
     * Suffix for the analytics label. For example, post 42 in the top list gives "post/42/top".
     */
    private String screen;

    /**
     * type 0 selects the newest comments and type 1 the top ten; id is the post whose comments are
     * listed.
     */
    public static CommentListFragment newInstance(int id, int type) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_ID, id);
        arguments.putInt(ARG_TYPE, type);
        CommentListFragment fragment = new CommentListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.comment_fragment, container, false);
        ButterKnife.bind(this, v);
        return v;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            switch (getArguments().getInt(ARG_TYPE)) {
                case 0:
                    mType = "new";
                    screen = "/all";
                    break;
                case 1:
                    mType = "top10";
                    screen = "/top";
                    break;
            }
            // The post id is read whatever the type, even when the switch matched no case.
            mId = getArguments().getInt(ARG_ID);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Utils.setupKeyboardBehavior(ltContainer);
        // One data store factory backs both the comment repository and the vote repository.
        BlogPostDataStoreFactory factory = new BlogPostDataStoreFactory();
        CommentListEntityDataMapper commentListEntityDataMapper = new CommentListEntityDataMapper();
        CommentListRepository commentListDataRepository = new CommentListDataRepository(factory, commentListEntityDataMapper);
        GetCommentList getCommentList = new GetCommentList(commentListDataRepository);
        CommentListModelDataMapper commentListModelDataMapper = new CommentListModelDataMapper();
        VoteEntityDataMapper voteEntityDataMapper = new VoteEntityDataMapper();
        VoteRepository voteRepository = new VoteDataRepository(factory, voteEntityDataMapper);
        VotePlus votePlus = new VotePlus(voteRepository);
        VoteMinus voteMinus = new VoteMinus(voteRepository);
        VoteModelDataMapper voteModelDataMapper = new VoteModelDataMapper();
        mCommentListPresenter = new CommentListPresenter(getCommentList, commentListModelDataMapper);
        mCommentListPresenter.setView(this);
        mVoteCommentListPresenter = new VoteCommentListPresenter(votePlus, voteMinus, voteModelDataMapper);
        mVoteCommentListPresenter.setView(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        adapter = new NewCommentListAdapter.Builder(getActivity(), rvComment).withProgress()
                .setCallback(new NewCommentCallback() {
                    @Override
                    public void onLikeClick(RecyclerView.ViewHolder holder, int position) {
                        // Taps on the arrows do nothing unless isLogin returns true.
                        if (isLogin()) {
                            like(holder, position);
                        }
                    }

                    @Override
                    public void onClick(final RecyclerView.ViewHolder holder, int position) {
                        final NewCommentHolder h = (NewCommentHolder) holder;
                        final CommentModel model = adapter.getItem(position);
                        // A hidden bad comment is revealed on tap with a fade out / fade in
                        if (model.isBadComment() && !model.isShowComment()) {
                            // Marking the model as shown first means a second tap on the same
                            // comment skips this whole block.
                            model.setShowComment(true);
                            final AlphaAnimation fadeInAnimationObject = new AlphaAnimation(0.0f, 1.0f);
                            fadeInAnimationObject.setDuration(300);
                            // Fill-after keeps the text at alpha 0 between the two animations, so
                            // the old text does not flash back before the new one fades in.
                            fadeInAnimationObject.setFillAfter(true);
                            final AlphaAnimation fadeOutAnimationObject = new AlphaAnimation(1.0f, 0.0f);
                            fadeOutAnimationObject.setDuration(300);
                            fadeOutAnimationObject.setFillAfter(true);
                            fadeOutAnimationObject.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The text is swapped only when the fade-out ends. toString
                                    // keeps the plain text of the parsed HTML and drops its
                                    // formatting.
                                    h.txtComment.setText(Html.fromHtml(model.getContent()).toString());
                                    h.txtComment.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorCardCount));
                                    h.txtComment.startAnimation(fadeInAnimationObject);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            h.txtComment.startAnimation(fadeOutAnimationObject);
                            // A revealed comment becomes votable: both arrows are enabled and set
                            // back to their normal icons.
                            h.imgCommentUp.setEnabled(true);
                            h.imgCommentDown.setEnabled(true);
                            h.imgCommentDown.setImageResource(R.drawable.icon_down_normal);
                            h.imgCommentUp.setImageResource(R.drawable.icon_up_normal);
                        }
                    }

                    @Override
                    public void onDislikeClick(RecyclerView.ViewHolder holder, int position) {
                        if (isLogin()) {
                            dislike(holder, position);
                        }
                    }
                }).setEndlessListener(new CommentsMoPubEndlessListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int current_page) {
                        NewCommentListAdapter adapter = CommentListFragment.this.adapter;
                        // Position of the last comment, skipping the progress item if shown
                        int position;
                        // For example, 20 comments plus a progress row give getItemCount 21, so
                        // position 19 is the last comment.
                        if (adapter.isShowProgress()) {
                            position = adapter.getItemCount() - 2;
                        } else {
                            position = adapter.getItemCount() - 1;
                        }
                        // Position -1 means an empty list, so there is no last id and nothing is
                        // asked for. The next page is keyed by the last comment's id, not by
                        // current_page.
                        if (position != -1 && adapter.getItem(position) != null) {
                            mCommentListPresenter.getCommentList(mId, getResources().getInteger(R.integer.offset_size), false, mType, adapter.getItem(position).getId());
                        }
                    }
                }).build();
        rvComment.setHasFixedSize(true);
        rvComment.setLayoutManager(mLayoutManager);
        rvComment.setAdapter(adapter);
        // If setMenuVisibility ran before the view existed, the presenter was null then, so the
        // first page (last id 0) is loaded here.
        if (isVisible) {
            mCommentListPresenter.getCommentList(mId, getResources().getInteger(R.integer.offset_size), false, mType, 0);
            isShown = true;
        }
    }

    /**
     * Shows the new rate at once and disables both arrows so the comment cannot be voted on twice
     * while the request is out. oldValue travels with the request so onConnErrorLike can restore
     * it.
     */
    private void like(RecyclerView.ViewHolder holder, int position) {
        App.getInstance().getAnalytics().trackEvent("post", "comment_rate_plus", "post/" + mId + screen);
        NewCommentHolder h = (NewCommentHolder) holder;
        h.imgCommentDown.setEnabled(false);
        h.imgCommentUp.setEnabled(false);
        h.imgCommentUp.setImageResource(R.drawable.icon_up_active);
        // For example, a rate of 5 shows 6 at once; onVoteCommentList later replaces it with the
        // server's count.
        int oldValue = adapter.getItem(position).getRateTotal();
        h.txtRate.setText(String.valueOf(oldValue + 1));
        mVoteCommentListPresenter.votePlus(h, oldValue, "json", "comment", adapter.getItem(position).getId());
    }

    /**
     * Same as like, in the other direction: the rate shows oldValue - 1, so 5 becomes 4, and the
     * down arrow turns active.
     */
    private void dislike(RecyclerView.ViewHolder holder, int position) {
        App.getInstance().getAnalytics().trackEvent("post", "comment_rate_minus", "post/" + mId + screen);
        NewCommentHolder h = (NewCommentHolder) holder;
        h.imgCommentDown.setEnabled(false);
        h.imgCommentUp.setEnabled(false);
        h.imgCommentDown.setImageResource(R.drawable.icon_down_active);
        int oldValue = adapter.getItem(position).getRateTotal();
        h.txtRate.setText(String.valueOf(oldValue - 1));
        mVoteCommentListPresenter.voteMinus(h, oldValue, "json", "comment", adapter.getItem(position).getId());
    }

    @Override
    public void onGetCommentList(CommentListModel result) {
        // The no-comments placeholder is used only for the "new" list. It appears when the server
        // reports a total of 0 and the adapter holds no items, and is hidden otherwise.
        adapter.addItems(result.getCommentList(), result.getTotalCount());
        if (result.getTotalCount() == 0 && adapter.getItemCount() < 1) {
            if ("new".equals(mType)) {
                adapter.showNoComments();
            }
        } else {
            if ("new".equals(mType)) {
                adapter.hideNoComments();
            }
        }
        ((NewPostActivity)getActivity()).onRefreshCommentList();
    }

    @Override
    public void onConnErrorComment() {
        // Retry repeats the failed request. With no comment loaded it asks for the first page
        // (last id 0); otherwise it asks for the page after the last comment, skipping the
        // progress row as onLoadMore does.
        ConnectionUtils.snackbar(ltContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position;
                if (adapter.isShowProgress()) {
                    position = adapter.getItemCount() - 2;
                } else {
                    position = adapter.getItemCount() - 1;
                }
                if (position < 0) {
                    mCommentListPresenter.getCommentList(mId, getResources().getInteger(R.integer.offset_size), false, mType, 0);
                } else {
                    if (adapter.getItem(position) != null) {
                        mCommentListPresenter.getCommentList(mId, getResources().getInteger(R.integer.offset_size), false, mType, adapter.getItem(position).getId());
                    }
                }

            }
        });
    }

    @Override
    public void onError() {
        message(R.string.inner_error);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The pager's visibility signal drives the first load. Before onViewCreated the presenter is
     * null, so only isVisible is set and onViewCreated loads instead. Hiding does not clear
     * isVisible.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            isVisible = true;
            if (!isShown) {
                if (mCommentListPresenter != null) {
                    mCommentListPresenter.getCommentList(mId, getResources().getInteger(R.integer.offset_size), false, mType, 0);
                    isShown = true;
                }
            }
        }
    }

    @Override
    public void onVoteCommentList(VoteModel model, boolean isLike, NewCommentHolder holder, int objectId) {
        // The voted comment is found by its id: the holder may have been rebound to another
        // comment while the vote was on its way, and is then left as it is.
        int position = RecyclerView.NO_POSITION;
        // If several items carry the same id, the last match wins.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) != null && adapter.getItem(i).getId() == objectId) position = i;
        }
        boolean shown = position != RecyclerView.NO_POSITION && holder.getAdapterPosition() == position;
        if (isLike) {
            if (shown) holder.imgCommentUp.setImageResource(R.drawable.icon_up_active);
            // The vote is recorded in App by comment id whether or not its row is still on screen.
            App.getInstance().votePlus(objectId);
        } else {
            if (shown) holder.imgCommentDown.setImageResource(R.drawable.icon_down_active);
            App.getInstance().voteMinus(objectId);
        }
        // A comment that is no longer in the adapter, for example after reload cleared it, gets
        // only the App record.
        if (position == RecyclerView.NO_POSITION) return;
        // The server's rate replaces the optimistic count and is stored in the item, so a rebound
        // holder shows it; a row that shows the comment in another holder is bound again.
        adapter.getItem(position).setRateTotal(model.getRateAfter());
        if (!shown) {
            adapter.notifyItemChanged(position);
            return;
        }
        holder.txtRate.setText(String.valueOf(model.getRateAfter()));
        // Both arrows stay disabled after a confirmed vote, so a comment takes one vote per
        // binding.
        holder.imgCommentUp.setEnabled(false);
        holder.imgCommentDown.setEnabled(false);

    }

    /**
     * Reverses what like or dislike did: resets the arrow icon, shows oldValue again and
     * re-enables both arrows, then notifies the activity as onGetCommentList does.
     */
    @Override
    public void onConnErrorLike(final int oldValue, final boolean isLike, final NewCommentHolder holder) {
        if (isLike) {
            holder.imgCommentUp.setImageResource(R.drawable.icon_up_normal);
        } else {
            holder.imgCommentDown.setImageResource(R.drawable.icon_down_normal);
        }

        holder.txtRate.setText(String.valueOf(oldValue));
        holder.imgCommentUp.setEnabled(true);
        holder.imgCommentDown.setEnabled(true);
        ((NewPostActivity)getActivity()).onRefreshCommentList();


    }

    /**
     * Adds a reply the user has just posted, clears the no-comments placeholder and scrolls to the
     * top of the list.
     */
    public void onAddComment(ReplyCommentModel model) {
        adapter.addItem(model);
        adapter.hideNoComments();
        rvComment.scrollToPosition(0);
    }


    /**
     * Clears the adapter through its reload and asks for the first page again. Each step is
     * skipped while onViewCreated has not yet created the adapter or the presenter.
     */
    public void reload() {
        if (adapter != null) {
            adapter.reload();
        }
        isReload = true;
        if (mCommentListPresenter != null) {
            mCommentListPresenter.getCommentList(mId, getResources().getInteger(R.integer.offset_size), false, mType, 0);
        }
    }

    /**
     * True once the first page has been requested by setMenuVisibility or onViewCreated.
     */
    public boolean isShown() {
        return isShown;
    }

    @Override
    public void onDestroy() {
        // Pending requests end with the fragment, so no answer arrives once it is detached.
        mCommentListPresenter.destroy();
        // Both presenters are created in onViewCreated, so this assumes the view was created
        // before the fragment is destroyed.
        mVoteCommentListPresenter.destroy();
        super.onDestroy();
    }
}
