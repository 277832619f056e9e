/*
 * Shows one paged feed of posts in a RecyclerView, and the int argument picks which sort and
 * filter the feed requests. onViewCreated builds the presenters and the adapter, and the first
 * page is requested once the fragment is both created and visible; isVisible and isShown
 * coordinate this with setMenuVisibility. Endless scrolling asks for more posts, keyed by the
 * posted time of the last post shown. Presenter callbacks fill the adapter or show a connection
 * error, and EventBus events sent from elsewhere update likes, shares and comments on rows already
 * shown. Row actions open the post screen, send share intents, or like a post, raising its counter
 * at once and restoring it if the connection fails.
 */
package sports.ru.rabona.presentation.view.fragment;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mopub.mobileads.MoPubView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.data.entity.mapper.PostListEntityDataMapper;
import sports.ru.rabona.data.entity.mapper.VoteEntityDataMapper;
import sports.ru.rabona.data.repository.PostListDataRepository;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.data.repository.datasource.VoteDataRepository;
import sports.ru.rabona.domain.interactor.GetPostList;
import sports.ru.rabona.domain.interactor.OnShare;
import sports.ru.rabona.domain.interactor.VoteMinus;
import sports.ru.rabona.domain.interactor.VotePlus;
import sports.ru.rabona.domain.repository.VoteRepository;
import sports.ru.rabona.events.CommentEvent;
import sports.ru.rabona.events.DownloadEvent;
import sports.ru.rabona.events.LikeEvent;
import sports.ru.rabona.events.LikePostEvent;
import sports.ru.rabona.events.ShareEvent;
import sports.ru.rabona.presentation.OnShareModel;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.RandomUserModel;
import sports.ru.rabona.presentation.VoteModel;
import sports.ru.rabona.presentation.mapper.PostListModelDataMapper;
import sports.ru.rabona.presentation.mapper.VoteModelDataMapper;
import sports.ru.rabona.presentation.presenter.OnSharePresenter;
import sports.ru.rabona.presentation.presenter.PostListPresenter;
import sports.ru.rabona.presentation.presenter.VotePostListPresenter;
import sports.ru.rabona.presentation.utils.ConnectionUtils;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.presentation.view.PostListView;
import sports.ru.rabona.presentation.view.RandomUserView;
import sports.ru.rabona.presentation.view.ShareView;
import sports.ru.rabona.presentation.view.VotePostListView;
import sports.ru.rabona.presentation.view.activity.NewPostActivity;
import sports.ru.rabona.presentation.view.adapters.CustomMopubAdapter;
import sports.ru.rabona.presentation.view.adapters.PostListAdapter;
import sports.ru.rabona.presentation.view.adapters.callback.InfoCallback;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;
import sports.ru.rabona.presentation.view.base.BaseActivity;
import sports.ru.rabona.presentation.view.base.UserFragment;
import sports.ru.rabona.presentation.view.holders.DefaultHolder;
import sports.ru.rabona.presentation.view.holders.FrescoGifHolder;
import sports.ru.rabona.presentation.view.holders.FrescoImageHolder;
import sports.ru.rabona.presentation.view.holders.InfoHolder;
import sports.ru.rabona.presentation.view.holders.PostHolder;
import sports.ru.rabona.presentation.view.listeners.MoPubEndlessListener;
import sports.ru.rabona.presentation.view.services.DownloadService;

/**
 * Serves as the view for three presenters: the post list, voting and share recording. Each
 * presenter reports back through the interface methods overridden below.
 */
public class PostListFragment extends UserFragment implements PostListView, VotePostListView, ShareView {

    /**
     * Bundle key for the int passed to newInstance and read back in onCreate.
     */
    private static final String ARG_TYPE = "arg_type";

    @BindView(R.id.ltContainer)                 ViewGroup ltContainer;
    @BindView(R.id.rvPosts)                     RecyclerView rvPosts;
    @BindView(R.id.rlSwipe)                     SwipeRefreshLayout rlSwipe;
    @BindView(R.id.ltNoConnection)              LinearLayout ltNoConnection;

    private PostListAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    private OnSharePresenter mOnSharePresenter;
    private PostListPresenter mPostListPresenter;
    private VotePostListPresenter mVotePostListPresenter;

    /**
     * A value below 1 selects the "rate"/"popular" feed. Any other value selects "desc" with an
     * empty filter.
     */
    private int feed;

    /**
     * Locale seen at the last onResume. It is null until the first resume, so that resume never
     * triggers a reload.
     */
    private String currentLocale;

    /**
     * Sort type sent with every page request. A value of "rate" also makes analytics events use
     * the "feed/best" label, and any other value uses "feed/new".
     */
    private String mType;

    /**
     * Stays empty unless onCreate picks the "rate" feed.
     */
    private String mFilter = "";

    private SPUtils spUtils;

    /**
     * True once the first page has been requested, so setMenuVisibility does not request it a
     * second time.
     */
    private boolean isShown = false;
    /**
     * Set when the fragment's menu becomes visible and never set back to false. onViewCreated
     * reads it to request the first page when visibility arrived before the presenter existed.
     */
    private boolean isVisible = false;

    /**
     * Wraps mAdapter for ad placement and is destroyed in onDestroyView.
     */
    private CustomMopubAdapter mRecyclerAdapter;

    /**
     * Hides the error layout and asks again for the first page, passing time 0. The swipe-refresh
     * listener calls this method too.
     */
    @OnClick(R.id.ltNoConnection)
    void onRetry() {
        ltNoConnection.setVisibility(View.GONE);
        mPostListPresenter.getPostList(0,getResources().getInteger(R.integer.offset_size),mType, mFilter);

    }

    /**
     * The int is stored in the arguments rather than a field, so the feed choice survives the
     * fragment being recreated.
     */
    public static PostListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        PostListFragment fragment = new PostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before inflation and is undone in onDestroyView, so the @Subscribe
        // methods only receive events while a view exists.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.post_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            feed = getArguments().getInt(ARG_TYPE);
            // Example: newInstance(0) gives mType "rate" and mFilter "popular". newInstance(1)
            // gives mType "desc" with the filter left as "".
            if (feed < 1) {
                mType = "rate";
                mFilter = "popular";
            } else {
                mType = "desc";
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        spUtils = new SPUtils(getActivity());


        // The host activity must be an AppCompatActivity, or this cast fails.
        AppCompatActivity mActivity = (AppCompatActivity) getActivity();
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // One data store factory backs both the vote and the post-list repositories. The vote
        // repository is shared by the like and share use cases.
        BlogPostDataStoreFactory factory = new BlogPostDataStoreFactory();
        VoteEntityDataMapper voteMapper = new VoteEntityDataMapper();
        VoteRepository voteRepository = new VoteDataRepository(factory, voteMapper);

        VotePlus votePlus = new VotePlus(voteRepository);
        VoteMinus voteMinus = new VoteMinus(voteRepository);

        VoteModelDataMapper voteModelDataMapper = new VoteModelDataMapper();

        // setView must run before any request, because results come back through onGetPostList,
        // onConnErrorContent, onCompleteLoaded and onError.
        mPostListPresenter = new PostListPresenter(new GetPostList(new PostListDataRepository(factory, new PostListEntityDataMapper())), new PostListModelDataMapper());
        mPostListPresenter.setView(this);

        mVotePostListPresenter = new VotePostListPresenter(votePlus, voteMinus, voteModelDataMapper);
        mVotePostListPresenter.setView(this);

        OnShare onShare = new OnShare(voteRepository);
        // Reuses the vote model mapper, so share results are mapped the same way as votes.
        mOnSharePresenter = new OnSharePresenter(onShare, voteModelDataMapper);
        mOnSharePresenter.setView(this);

        ltNoConnection.setVisibility(View.GONE);
        // A pull down asks for the first page again, as the retry does.
        rlSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRetry();
            }
        });
        // The same layout manager feeds the endless listener, both pauseWeb variants and the
        // pull-to-refresh scroll check.
        mLayoutManager = new LinearLayoutManager(getActivity());

        mAdapter = new PostListAdapter.Builder(getActivity(), rvPosts)
                .setEndlessListener(new MoPubEndlessListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int page) {
                        // The next page is keyed by the posted time of the last post row. Example:
                        // with 21 items including the progress row, getNextPage gives 19, so that
                        // post's time is sent. If the index is 0 or out of range, time 0 is sent,
                        // the same value the first-page requests use.
                        long time;
                        int last = getNextPage();
                        if(last>0 && last<mAdapter.getItemCount()) time = mAdapter.getItem(last).getPostedTime();
                        else time = 0;
                        mPostListPresenter.getPostList(time,getResources().getInteger(R.integer.offset_size),mType, mFilter);
                    }
                })
                .infoCallback(new InfoCallback() {
                    @Override
                    public void onShareClick(RecyclerView.ViewHolder holder) {
                        ((InfoHolder)holder).showSharelayout();
                    }

                    @Override
                    public void onCommentClick(RecyclerView.ViewHolder holder, int position) {
                        pauseWeb(holder);
                        showPost(position, true, false);
                        if (mType.equals("rate")) {
                            App.getInstance().getAnalytics().trackEvent("post","tap_comment_icon","feed/best");
                        } else {
                            App.getInstance().getAnalytics().trackEvent("post","tap_comment_icon","feed/new");
                        }
                    }

                    @Override
                    public void onFacebook(RecyclerView.ViewHolder holder, int position) {
                        super.onFacebook(holder, position);
                        App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),"facebook","post/"+mAdapter.getItem(position).getId());
                        // Builds a plain-text share of the post URL and starts the first installed
                        // activity whose package name begins with the given prefix. If no package
                        // matches, nothing starts and no message is shown, although the analytics
                        // event has already been logged.
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT,spUtils.getShareUrl(mAdapter.getItem(position).getId(),"facebook"));
                        final List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                        for (final ResolveInfo info : matches) {
                            if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                                    intent.setPackage(info.activityInfo.packageName);
                                startActivity(intent);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onTwitter(RecyclerView.ViewHolder holder, int position) {
                        super.onTwitter(holder, position);
                        App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),"twitter","post/"+mAdapter.getItem(position).getId());
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, spUtils.getShareUrl(mAdapter.getItem(position).getId(),"twitter"));
                        final List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                        for (final ResolveInfo info : matches) {
                            if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter.android")) {
                                intent.setPackage(info.activityInfo.packageName);
                                startActivity(intent);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onWhatsApp(RecyclerView.ViewHolder holder, int position) {
                        super.onWhatsApp(holder, position);
                        App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),"whatsapp","post/"+mAdapter.getItem(position).getId());
                        final Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, spUtils.getShareUrl(mAdapter.getItem(position).getId(),"whatsapp"));
                        final List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
                        for (final ResolveInfo info : matches) {
                            if (info.activityInfo.packageName.toLowerCase().startsWith("com.whatsapp")) {
                                intent.setPackage(info.activityInfo.packageName);
                                startActivity(intent);
                                break;
                            }
                        }
                    }

                    // Sharing of this kind goes through onPermissionGranted, which records the
                    // share and downloads the media.
                    @Override
                    public void onInstagram(RecyclerView.ViewHolder holder, int position) {
                        onPermissionGranted(holder,mAdapter.getItem(position));
                    }

                    @Override
                    public void onShareMore(RecyclerView.ViewHolder holder, int position) {
                        App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),"more","post/"+mAdapter.getItem(position).getId());
                        // Opens the general share sheet. The callback records the share as type
                        // "other" through onShare.
                        Utils.flipboard(getActivity(),spUtils.getShareUrl(mAdapter.getItem(position).getId(),"more"), mAdapter.getItem(position).getTitle(),getString(R.string.share_friends), new Utils.OtherShareCallback() {
                            @Override
                            public void onShareMore() {
                                onShare(holder,"other",position);
                            }
                        });
                    }

                    @Override
                    public void onLikeClick(RecyclerView.ViewHolder holder, int position) {
                        // A signed-out user is first given a random user, and the like goes ahead
                        // only when that succeeds. Connection and other failures only show a
                        // message.
                        if(isLogin()) like(holder,position);
                        else {
                            getRandomUser(new RandomUserView() {
                                @Override
                                public void onRandomUser(RandomUserModel result) {
                                    like(holder,position);
                                }

                                @Override
                                public void onConnectionError() {
                                    message(R.string.no_connection);
                                }

                                @Override
                                public void onError() {
                                    message(R.string.inner_error);
                                }
                            });
                        }
                    }

                    @Override
                    public void onCommentBlockClick(RecyclerView.ViewHolder holder, int position) {
                        if (mType.equals("rate")) {
                            App.getInstance().getAnalytics().trackEvent("post","tap_comments","feed/best");
                        } else {
                            App.getInstance().getAnalytics().trackEvent("post","tap_comments","feed/new");
                        }
                        // The web view is blanked so that its content stops before the post screen
                        // opens. pauseWeb then loads the blank page again for this holder type.
                        if(holder instanceof DefaultHolder) {
                            DefaultHolder h = (DefaultHolder)holder;
                            h.wvPost.loadUrl("about:blank");
                        }
                        pauseWeb(holder);
                        showPost(position, true, false);
                    }

                    @Override
                    public void onWriteCommentClick(RecyclerView.ViewHolder holder, int position) {
                        if (mType.equals("rate")) {
                            App.getInstance().getAnalytics().trackEvent("post","tap_comment_text","feed/best");
                        } else {
                            App.getInstance().getAnalytics().trackEvent("post","tap_comment_text","feed/new");
                        }
                        if(holder instanceof DefaultHolder) {
                            DefaultHolder h = (DefaultHolder)holder;
                            h.wvPost.loadUrl("about:blank");
                        }
                        pauseWeb(holder);
                        // The same as the comment-block tap, except that the post screen also
                        // opens the keyboard.
                        showPost(position, true, true);
                    }

                    @Override
                    public void onShare(RecyclerView.ViewHolder holder, String type, int position) {
                        // Records the share on the server for the post at this position. The
                        // result comes back through onShare or onConnErrorShare.
                        mOnSharePresenter.sendShare(holder,type,mAdapter.getItem(position).getId());
                    }
                })
                .callback(new PostCallback() {
                    @Override
                    public void onClick(PostHolder holder) {
                        if (mType.equals("rate")) {
                            App.getInstance().getAnalytics().trackEvent("post","tap_caption","feed/best");
                        } else {
                            App.getInstance().getAnalytics().trackEvent("post","tap_caption","feed/new");
                        }
                        holder.getAdapterPosition();
                        if(holder instanceof DefaultHolder) {
                            DefaultHolder h = (DefaultHolder)holder;
                            h.wvPost.loadUrl("about:blank");
                        }
                        pauseWeb(holder);
                        // Uses the holder's own getPos for the position, and opens the post
                        // without scrolling to comments.
                        showPost(holder.getPos(), false,false);
                    }

                    @Override
                    public void onContentClick(PostHolder holder) {
                        // A gif row only releases its resources and does not navigate. An image
                        // row opens the post. Other holder types do nothing on a content tap.
                        if(holder instanceof FrescoGifHolder) {
                            FrescoGifHolder h = (FrescoGifHolder)holder;
                            h.cleanup();
                        }
                        else if(holder instanceof FrescoImageHolder) {
                            if (mType.equals("rate")) {
                                App.getInstance().getAnalytics().trackEvent("post","tap_image","feed/best");
                            } else {
                                App.getInstance().getAnalytics().trackEvent("post","tap_image","feed/new");
                            }
                            pauseWeb(holder);
                            showPost(holder.getPos(), false,false);
                        }
                    }
                })
                .withProgress(true)
                .build();
        // Built after mAdapter, which it wraps.
        mRecyclerAdapter = new CustomMopubAdapter(getActivity(), mAdapter);

        // Covers the case where setMenuVisibility(true) arrived before this method, when
        // mPostListPresenter was still null.
        if(isVisible) {
            mPostListPresenter.getPostList(0,getResources().getInteger(R.integer.offset_size),mType, mFilter);
            isShown = true;
        }
    }

    /**
     * A web row stops its content by loading a blank page. For other rows, visible rows are
     * rebound instead: all of them when the first visible position is above 0, otherwise only item
     * 0.
     */
    private void pauseWeb(RecyclerView.ViewHolder holder) {
        if(holder instanceof DefaultHolder) {
            DefaultHolder h = (DefaultHolder)holder;
            h.wvPost.loadUrl("about:blank");
        }
        else {
            int count = mLayoutManager.findFirstVisibleItemPosition();
            if(count>0) mAdapter.notifyDataSetChanged();
            else mAdapter.notifyItemChanged(0);
        }
    }

    /**
     * The count is the number of visible rows minus one. Example: with rows 3 to 5 visible the
     * count is 2, so every row is rebound. With a single visible row only item 0 is rebound.
     */
    private void pauseWeb() {
        int count = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstVisibleItemPosition();
        if(count>0) mAdapter.notifyDataSetChanged();
        else mAdapter.notifyItemChanged(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseWeb();
    }

    /**
     * Optimistic like. Example: a label of "12" is shown as "13" at once, and oldValue 12 is
     * passed to the presenter so that onConnErrorLike can put "12" back. The label must hold a
     * plain integer, and the holder must be an InfoHolder.
     */
    private void like(RecyclerView.ViewHolder holder, int position) {
        if (mType.equals("rate")) {
            App.getInstance().getAnalytics().trackEvent("post","onLike","feed/best");
        } else {
            App.getInstance().getAnalytics().trackEvent("post","onLike","feed/new");
        }
        InfoHolder h = (InfoHolder)holder;
        animateButton(h.imgLike,R.drawable.like_anim,R.drawable.like_end);
        ((BaseActivity) getActivity()).animateShareClick(h);
        int oldValue = Integer.valueOf(h.imgLike.getText().toString());
        h.imgLike.setText(String.valueOf(oldValue+1));
        mVotePostListPresenter.votePlus((InfoHolder)holder, oldValue, "json","post",mAdapter.getItem(position).getId());
    }

    @Override
    public void onDestroyView() {
        // The ad adapter is destroyed before the base class tears down the view. Unregistering
        // afterwards ends event delivery for this view.
        mRecyclerAdapter.destroy();
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(LikeEvent event) {
        mAdapter.likeItem(event.getId(),event.getLike(),event.getDislike());
    }

    @Subscribe
    public void onEvent(LikePostEvent event) {
        mAdapter.likeItem(event.getId(),event.getLike(),event.getDislike());
    }

    @Subscribe
    public void onEvent(ShareEvent event) {
        mAdapter.shareItem(event.getId(),event.getModel());
    }

    @Subscribe
    public void onEvent(CommentEvent event) {
        mAdapter.commentItem(event.getId(),event.getCommentList(),event.getTotalCount());
        Log.d("CommentEvent","PostListFragment onCommentEvent");
    }

    /**
     * The post model travels as the "post" extra, together with the scroll and keyboard flags.
     * REORDER_TO_FRONT brings an already open post screen forward instead of stacking a new one.
     * The request is started by the activity with request code 1, so its result goes to the
     * activity.
     */
    void showPost(int position, boolean scroll, boolean keyboard) {
        Intent intent = new Intent(getActivity(), NewPostActivity.class);
        intent.putExtra("post",mAdapter.getItem(position));
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("scroll", scroll).putExtra("keyboard", keyboard);
        getActivity().startActivityForResult(intent, 1);
    }

    /**
     * Reset to -1 whenever the adapter is reloaded.
     */
    private int lastPosition = -1;

    @Override
    public void onGetPostList(PostsModel result) {
        // A request that finishes during a pull-down ends the refresh spinner.
        if(rlSwipe.isRefreshing()) rlSwipe.setRefreshing(false);

        ltNoConnection.setVisibility(View.GONE);
        // Pull-to-refresh is enabled only when the list is at its very top: the first visible
        // position is 0 or -1, and the first child's top edge is at 0.
        rvPosts.addOnScrollListener(new RecyclerView.OnScrollListener() { //pull-to-refresh visible
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean enable = false;
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = mLayoutManager.findFirstVisibleItemPosition() == 0 || mLayoutManager.findFirstVisibleItemPosition() == -1;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = recyclerView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                rlSwipe.setEnabled(enable);
            }
        });


        // This single-post result is appended to the rows already loaded.
        mAdapter.addItem(result);
    }

    @Override
    public void onGetPostList(List<PostsModel> postsModels, int total) {
        // A refreshing spinner means this page answers a pull-down. The old rows are therefore
        // cleared before the new ones are appended, and no duplicates remain.
        if(rlSwipe.isRefreshing()) {
            rlSwipe.setRefreshing(false);
            mAdapter.reload();
            lastPosition = -1;
        }
        rlSwipe.setEnabled(true);

        ltNoConnection.setVisibility(View.GONE);
        rvPosts.addOnScrollListener(new RecyclerView.OnScrollListener() { //pull-to-refresh visible
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                boolean enable = false;
                if (recyclerView != null && recyclerView.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = mLayoutManager.findFirstVisibleItemPosition() == 0 || mLayoutManager.findFirstVisibleItemPosition() == -1;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = recyclerView.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                rlSwipe.setEnabled(enable);
            }
        });

        // The total is passed along with the items so that the adapter can tell when the feed is
        // exhausted.
        mAdapter.addItems(postsModels, total);

    }

    @Override
    public void onConnErrorContent() {
        // The progress row counts as an item, so posts exist only when the count is above 1 with
        // progress shown, or above 0 without it. Example: progress shown with a count of 1 means
        // the full-screen error layout appears; a count of 5 means a snackbar appears.
        if(mAdapter.isShowProgress()) {
            if (mAdapter.getItemCount() > 1) contentError(false);
            else contentError(true);
        }
        else {
            if (mAdapter.getItemCount() > 0) contentError(false);
            else contentError(true);
        }
    }

    @Override
    public void onCompleteLoaded(int total) {
        mAdapter.setTotal(total);
    }

    /**
     * With isFirst set, the full-screen retry layout appears. Otherwise a snackbar offers to retry
     * the next page from the last post's time, and does nothing if that post is null. Either way
     * swipe-refresh is enabled again.
     */
    private void contentError(boolean isFirst) {
        if(rlSwipe.isRefreshing()) rlSwipe.setRefreshing(false);
        rlSwipe.setEnabled(true);
        if(isFirst) {
            ltNoConnection.setVisibility(View.VISIBLE);
        }
        else
            ConnectionUtils.snackbar(ltContainer, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mAdapter.getItem(getNextPage())!=null)
                        mPostListPresenter.getPostList(mAdapter.getItem(getNextPage()).getPostedTime(),getResources().getInteger(R.integer.offset_size),mType, mFilter);
                }
            });
    }


    @Override
    public void onError() {
        message(R.string.inner_error);
    }

    /**
     * Index of the last post row, skipping a trailing progress row, and never below 0. Example: 21
     * items with progress shown gives 19; an empty adapter without progress gives -1, which is
     * clamped to 0.
     */
    private int getNextPage() {
        int next;
        if(mAdapter.isShowProgress()) next = mAdapter.getItemCount()-2;
        else next = mAdapter.getItemCount()-1;
        return next<0?0:next;
    }

    /**
     * The counter was raised already in like, so success only records the liked post id in App and
     * the like in SPUtils.
     */
    @Override
    public void onVotePostList(VoteModel model, boolean like, final InfoHolder holder, int id) {
        App.getInstance().votePlus(id);
        SPUtils utils = new SPUtils(getActivity());
        utils.onLike();
    }

    @Override
    public void onConnErrorLike(int oldValue, boolean like, final InfoHolder holder) {
        // Puts the old count back. After 2000 ms the icon returns to its normal selector, once the
        // like animation has had time to finish. The button is enabled again and the connection
        // message is shown whether or not the vote was a like.
        if(like) {
            holder.imgLike.setText(String.valueOf(oldValue));
            holder.imgLike.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setButtonCompoundDrawable(holder.imgLike, R.drawable.icon_like_selector);
                }
            },2000);
        }
        holder.imgLike.setEnabled(true);
        message(R.string.no_connection);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are released. The ad view found inside the adapter's ad container is
        // destroyed only when each step of the lookup is non-null.
        mPostListPresenter.destroy();
        mVotePostListPresenter.destroy();
        if(mAdapter!=null) {
            if(mAdapter.getAdvView()!=null) {
                if(mAdapter.getAdvView().findViewById(R.id.mopub_sample_ad)!=null) {
                    ((MoPubView)mAdapter.getAdvView().findViewById(R.id.mopub_sample_ad)).destroy();
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenters are destroyed here as well as in onDestroy.
        mPostListPresenter.destroy();
        mVotePostListPresenter.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A changed locale since the last resume clears the list and requests the first page
        // again. Every resume then refreshes which share targets are available and rebinds all
        // rows.
        String newLocale = new SPUtils(getActivity()).getLocale();
        if(currentLocale!=null && !currentLocale.equals(newLocale)) {
            mAdapter.reload();
            lastPosition = -1;
            mPostListPresenter.getPostList(0,getResources().getInteger(R.integer.offset_size),mType, mFilter);
        }
        currentLocale = newLocale;
        mAdapter.setSNAvaiable(spUtils.getAvaliable());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Visibility is learned from menu visibility. The first time the fragment becomes visible with
     * a presenter ready, the first page is requested. If the presenter is not yet built,
     * onViewCreated does the request instead.
     */
    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            isVisible = true;
            if(!isShown && mPostListPresenter!=null) {
                mPostListPresenter.getPostList(0,getResources().getInteger(R.integer.offset_size),mType, mFilter);
                isShown = true;
            }
        }
    }

    @Override
    public void onShare(RecyclerView.ViewHolder holder, String type, OnShareModel result) {
        ((InfoHolder)holder).onShare(result);
    }

    @Override
    public void onConnErrorShare(RecyclerView.ViewHolder holder, String type) {
        ((InfoHolder)holder).setError();
        message(R.string.no_connection);
    }

    @Override
    public void onPermissionGranted(RecyclerView.ViewHolder instagramHolder, PostsModel model) {
        // A null holder does nothing. Otherwise the share is logged and recorded, and
        // DownloadService is started with the post's URL, content type, id and the instagram flag.
        if(instagramHolder!=null) {
            App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),"instagram","post/"+model.getId());
            mOnSharePresenter.sendShare(instagramHolder,"instagram",model.getId());
            getActivity().startService(new Intent(getActivity(), DownloadService.class)
                    .putExtra("url",model.getUrl())
                    .putExtra("type",model.getContentType())
                    .putExtra("instagram",true)
                    .putExtra("id",model.getId()));
        }
    }

    @Subscribe
    public void onMessageEvent(DownloadEvent event) {
        // A failed download rebinds every row. A successful one changes nothing here.
        if(!event.result) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
