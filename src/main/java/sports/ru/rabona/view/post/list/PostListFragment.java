/*
 * Shows a paged post list in a RecyclerView, with MoPub native ads mixed in by a
 * MoPubRecyclerAdapter wrapped around the PostListAdapter, so every RecyclerView position is
 * ad-adjusted and is mapped back with getOriginalPosition before a post is read. Subclasses supply
 * onNextPage, isReport and isShowInformer, and pages come back through the PostListView methods.
 * onShowProgress and onHideProgress drive the loading flag, and onPostList appends rows or, during
 * pull-to-refresh, replaces them. The loading and hasLoadedAllItems flags are the state the
 * paginator reads; errors set hasLoadedAllItems until Retry clears it. Row callbacks handle likes,
 * comments, shares, reports and full-screen web video.
 */
package sports.ru.rabona.view.post.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.ViewBinder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.business.model.ShareModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.presentation.view.services.DownloadService;
import sports.ru.rabona.view.Constant;
import sports.ru.rabona.view.base.BaseCallback;
import sports.ru.rabona.view.base.BaseHolder;
import sports.ru.rabona.view.feedback.FeedbackPresenter;
import sports.ru.rabona.view.holder.ShareHolder;
import sports.ru.rabona.view.holder.WebHolder;
import sports.ru.rabona.view.listener.CustomOnRefreshListener;
import sports.ru.rabona.view.listener.VideoListener;
import sports.ru.rabona.view.post.PostType;
import sports.ru.rabona.view.post.callback.ImageCallback;
import sports.ru.rabona.view.post.callback.ShareCallback;
import sports.ru.rabona.view.post.callback.WebCallback;
import sports.ru.rabona.view.post.info.PostActivity;
import sports.ru.rabona.view.post.list.paginator.Paginate;
import sports.ru.rabona.view.share.ShareFragment;
import sports.ru.rabona.view.share.ShareType;
import sports.ru.rabona.view.utils.LocaleUtils;
import sports.ru.rabona.view.utils.ScrollUtils;
import sports.ru.rabona.view.utils.UGCUtils;
import sports.ru.rabona.view.utils.ViewUtils;

public abstract class PostListFragment extends ShareFragment implements PostListView, Paginate.Callbacks {

    /**
     * Its adapter is adAdapter, so positions reported by the view and its layout manager count ad
     * rows too.
     */
    @BindView(R.id.rvPostList)
    public RecyclerView rvPostList;
    @BindView(R.id.container)
    CoordinatorLayout container;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.noConnection)
    LinearLayout noConnection;
    /**
     * Created in onViewCreated around adapter and destroyed in onDestroyView, so it lives exactly
     * as long as the view.
     */
    @Nullable
    public MoPubRecyclerAdapter adAdapter;
    @Nullable
    protected PostListAdapter adapter;
    @Nullable
    private Paginate paginate;
    /**
     * True from onShowProgress to onHideProgress; returned by isLoading so the paginator does not
     * ask for a page while one is in flight.
     */
    private boolean loading;
    /**
     * Set when a short page ends the feed or when an error snackbar shows; cleared by a successful
     * refresh, by the snackbar Retry and by a locale change.
     */
    private boolean hasLoadedAllItems;
    /**
     * Locale seen at the last onResume; null until the first resume, so that resume only records
     * it and never reloads.
     */
    @Nullable
    private String currentLocale;
    @Nullable
    private VideoListener listener;
    @Nullable
    private LinearLayoutManager manager;

    /**
     * Highest position already reported as a post_view event; it only rises while scrolling, so
     * each row is tracked once per load, and reload sets it to -1 so rows count again after a
     * refresh.
     */
    private int lastPosition;

    /**
     * The no-connection panel shows only when the list is empty, so this Retry hides it and asks
     * for the next page directly.
     */
    @OnClick(R.id.noRetryButton)
    void onRetry() {
        ViewUtils.setInvisibleView(noConnection);
        onLoadMore();
    }

    /**
     * Called from the swipe refresh listener after the base refresh work.
     */
    protected void reload() {
        lastPosition = -1;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_post_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A paginator left from a previous view is still tied to the old RecyclerView, so it is
        // unbound before the new adapters are built.
        if (paginate != null) {
            paginate.unbind();
        }
        adapter = new PostListAdapter(new BaseCallback(this) {

            @Override
            public void onLike(BaseHolder holder) {
                super.onLike(holder);
                // getAdapterPosition is in ad-adjusted space; getPostModel translates it and
                // returns null for a missing adapter.
                PostModel model = getPostModel(holder.getAdapterPosition());
                // The request is skipped when App reports 1 from isVoted for this post id.
                if (model != null && App.getInstance().isVoted(model.id) != 1) {
                    like(holder, model);
                }
            }

            @Override
            public void onComment(int position) {
                super.onComment(position);
                PostModel model = getPostModel(position);
                if (model != null) {
                    // Comment opens the post scrolled to comments; write-comment adds the keyboard
                    // extra, while open and image pass only the model and report flag.
                    Intent intent = new Intent(getActivity(), PostActivity.class);
                    intent.putExtra("scroll", true)
                            .putExtra("model", model)
                            .putExtra("report", isReport());
                    startActivity(intent);
                }
            }

            @Override
            public void onShare(BaseHolder holder) {
                super.onShare(holder);
                if (holder instanceof ShareHolder) {
                    ((ShareHolder) holder).share();
                }
            }

            @Override
            public void onWriteComment(int position) {
                super.onWriteComment(position);
                PostModel model = getPostModel(position);
                if (model != null) {
                    Intent intent = new Intent(getActivity(), PostActivity.class);
                    intent.putExtra("scroll", true)
                            .putExtra("model", model)
                            .putExtra("keyboard", true)
                            .putExtra("report", isReport());
                    startActivity(intent);
                }
            }

            @Override
            public void onOpen(int position) {
                super.onOpen(position);
                PostModel model = getPostModel(position);
                if (model != null) {
                    Intent intent = new Intent(getActivity(), PostActivity.class);
                    intent.putExtra("model", model)
                            .putExtra("report", isReport());
                    startActivity(intent);
                }
            }

            @Override
            public void onReport(int position) {
                PostModel model = getPostModel(position);
                if (model != null) {
                    showReportDialog(model.id, model.link);
                }
            }
        }, new ImageCallback(this) {

            @Override
            public void onImage(int position) {
                super.onImage(position);
                PostModel model = getPostModel(position);
                if (model != null) {
                    Intent intent = new Intent(getActivity(), PostActivity.class);
                    intent.putExtra("model", model)
                            .putExtra("report", isReport());
                    startActivity(intent);
                }
            }
        }, new WebCallback() {

            @Override
            public void onShowCustomView(View view) {
                // listener is set only when the host activity implements VideoListener; otherwise
                // full-screen web video is ignored.
                if (listener != null) {
                    ViewUtils.setVisibleView(listener.getVideoContainer());
                    listener.getVideoContainer().addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    onFullScreen();
                }
            }

            @Override
            public void onHideCustomView() {
                if (listener != null) {
                    ViewUtils.setInvisibleView(listener.getVideoContainer());
                    // The container is emptied so the next full-screen view is not stacked on an
                    // old one.
                    listener.getVideoContainer().removeAllViews();
                    onDefaultScreen();
                }
            }
        }, new ShareCallback(this) {

            @Override
            public void onWhatsapp(ShareHolder holder) {
                super.onWhatsapp(holder);
                PostModel model = getPostModel(holder.getAdapterPosition());
                if (model != null) {
                    // Each network passes its own app package; the share is then counted through
                    // share with its ShareType.
                    shareWith(model, "whatsapp", "com.whatsapp");
                    share(model.id, ShareType.WHATSAPP, holder);
                }
            }

            @Override
            public void onFacebook(ShareHolder holder) {
                super.onFacebook(holder);
                PostModel model = getPostModel(holder.getAdapterPosition());
                if (model != null) {
                    shareWith(model, "facebook", "com.facebook.katana");
                    share(model.id, ShareType.FACEBOOK, holder);
                }
            }

            @Override
            public void onInstagram(ShareHolder holder) {
                super.onInstagram(holder);
                PostModel model = getPostModel(holder.getAdapterPosition());
                if (model != null) {
                    // Instagram gets the image through DownloadService with the instagram extra
                    // instead of shareWith.
                    getActivity().startService(new Intent(getActivity(), DownloadService.class)
                            .putExtra("url", model.contentUrl)
                            .putExtra("type", "image/jpeg")
                            .putExtra("instagram", true)
                            .putExtra("id", model.id));
                    share(model.id, ShareType.INSTAGRAM, holder);
                }
            }

            @Override
            public void onTwitter(ShareHolder holder) {
                super.onTwitter(holder);
                PostModel model = getPostModel(holder.getAdapterPosition());
                if (model != null) {
                    shareWith(model, "twitter", "com.twitter.android");
                    share(model.id, ShareType.TWITTER, holder);
                }
            }

            @Override
            public void onOther(ShareHolder holder) {
                super.onOther(holder);
                PostModel model = getPostModel(holder.getAdapterPosition());
                if (model != null) {
                    // Unlike the other networks, the OTHER share is counted only when onShareMore
                    // is called back.
                    Utils.flipboard(getActivity(), preference.getShareUrl(model.id, "more"),
                            model.title, getString(R.string.share_friends),
                            new Utils.OtherShareCallback() {

                                @Override
                                public void onShareMore() {
                                    share(model.id, ShareType.OTHER, holder);
                                }
                            });
                }
            }
        });
        adapter.setReport(isReport());
        // Server positioning lets MoPub place the ad rows, which is why positions must be
        // translated both ways.
        adAdapter = new MoPubRecyclerAdapter(getActivity(), adapter,
                new MoPubNativeAdPositioning.MoPubServerPositioning());
        // Both renderers bind the same item layout and view ids.
        adAdapter.registerAdRenderer(getAdRenderer());
        adAdapter.registerAdRenderer(getMoPubStaticNativeAdRenderer());
        // Pull-to-refresh stays off until the first page lands; onPostList enables it when the
        // list was empty.
        swipe.setEnabled(false);
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(new CustomOnRefreshListener(this) {

            @Override
            public void onRefresh() {
                super.onRefresh();
                reload();
            }
        });
        manager = new LinearLayoutManager(getContext());
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), manager.getOrientation());
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        rvPostList.setLayoutManager(manager);
        rvPostList.addItemDecoration(decoration);
        rvPostList.setAdapter(adAdapter);
        rvPostList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The row just above the last visible one counts as viewed. With positions 3 to 6
                // visible, the candidate is 5; if lastPosition is 4 it becomes 5 and the post is
                // tracked, and scrolling back up never passes the check again.
                int lastPosition = manager.findLastVisibleItemPosition() - 1;
                if (lastPosition > PostListFragment.this.lastPosition) {
                    PostListFragment.this.lastPosition = lastPosition;
                    if (!adAdapter.isAd(lastPosition)) {
                        int originalPosition = adAdapter.getOriginalPosition(lastPosition);
                        PostModel model = adapter.getItem(originalPosition);
                        // Rows whose id is 0 are not sent to analytics.
                        if (model.id != 0) {
                            App.getInstance().getAnalytics().trackEvent("post_view",
                                    String.valueOf(model.id),
                                    getScreenAnalytics());
                        }
                    }
                }
            }
        });
        // Ads are requested only when preferences hold an ad unit id.
        String moPubId = preference.getNativeAdsBigId();
        if (adAdapter != null && moPubId != null) {
            adAdapter.loadAds(moPubId);
        }
        // The first load starts here only if the fragment is already marked loaded, visible and in
        // need of data.
        if (isLoadedFragment && isVisibleToUser && isNeedToLoad()) {
            onLoadData();
        }
    }

    /**
     * Undoes onFullScreen: clears the full-screen and keep-screen-on flags, returns to portrait
     * and shows the system UI again.
     */
    private void onDefaultScreen() {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getActivity().getWindow().setAttributes(attributes);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Used while web video is shown in the listener's container: full screen, screen kept on,
     * landscape, dimmed system bars.
     */
    private void onFullScreen() {
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attributes.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getActivity().getWindow().setAttributes(attributes);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * On confirm, sends a report whose subject holds the feed locale and post id and whose message
     * comes from UGCUtils with the post link and GCM token; the thank-you toast shows right after
     * the call, without waiting for a reply.
     */
    private void showReportDialog(int id, String link) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.ReportDialogTheme);
        builder.setTitle(getString(R.string.report_dialog_title));
        builder.setMessage(getString(R.string.report_dialog_message));
        builder.setPositiveButton(getString(R.string.report_dialog_report), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                String locale = LocaleUtils.getFeedLocale(preference.getLocale());
                FeedbackPresenter feedback = new FeedbackPresenter(new ApiClient());
                feedback.report(getSubject(id, locale), UGCUtils
                        .getMessage(link, preference.getGCMRegistrationToken(), locale));
                dialog.dismiss();
                toast(R.string.report_thanks);
            }
        });
        builder.setNegativeButton(getString(R.string.report_dialog_cancel), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Passed to the adapter and put in every PostActivity intent as the report extra.
     */
    protected abstract boolean isReport();

    /**
     * Read by onPostList to decide whether an INFO row heads an empty list.
     */
    protected abstract boolean isShowInformer();

    @NonNull
    private FacebookAdRenderer getAdRenderer() {
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mo_pub_native_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build();

        return new FacebookAdRenderer(viewBinder);
    }

    @NonNull
    private MoPubStaticNativeAdRenderer getMoPubStaticNativeAdRenderer() {
        ViewBinder viewBinder = new ViewBinder.Builder(R.layout.mo_pub_native_ad_list_item)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .build();

        return new MoPubStaticNativeAdRenderer(viewBinder);
    }

    @Override
    public void onBeforeLike(BaseHolder holder, int ratePlus) {
        holder.imgLike.playAnimation();
        holder.txtLikeCount.setText(String.valueOf(ratePlus + 1));
    }

    @Nullable
    private PostModel getPostModel(int position) {
        return adapter != null && adAdapter != null
                ? adapter.getItem(adAdapter.getOriginalPosition(position)) : null;
    }

    private String getSubject(int id, String locale) {
        // Formats the report_subject string with the locale first and the post id second.
        return getString(R.string.report_subject, locale, id);
    }

    @Override
    public void onLike(int id, BaseHolder holder, VoteModel model) {
        super.onLike(id, holder, model);
        PostModel post = getPostModel(holder.getAdapterPosition());
        if (post != null) {
            post.ratePlus = model.ratePlus;
        }
        holder.txtLikeCount.setText(String.valueOf(model.ratePlus));
    }

    @Override
    public void onConnectionErrorLike(int ratePlus, BaseHolder holder) {
        holder.imgLike.reverseAnimation();
        holder.txtLikeCount.setText(String.valueOf(ratePlus));
    }

    @Override
    public void onErrorLike(int ratePlus, BaseHolder holder, Throwable t) {
        holder.imgLike.reverseAnimation();
        holder.txtLikeCount.setText(String.valueOf(ratePlus));
    }

    @Override
    public void onShare(ShareModel model, ShareType network, ShareHolder holder) {
        holder.onCountUpdate(network, model);
    }

    @Override
    public void onBeforeShare(ShareHolder holder, ShareType network) {
        PostModel model = getPostModel(holder.getAdapterPosition());
        if (model != null && model.share != null) {
            holder.onBeforeCount(network, model.share);
        }
    }

    /**
     * The informer, when shown, is the head row; any other head row is a post and stays.
     */
    protected void hideInformer() {
        if (adapter != null) {
            // Only row 0 is checked, since onPostList adds the informer only to an empty list.
            if (adapter.getItemCount() > 0 && adapter.getItem(0).type == PostType.INFO)
                adapter.removeFirst();
            // The preference is turned off even when no informer row was present.
            preference.setShowAddPostInformer(false);
        }
    }

    @Override
    public void onConnectionErrorPostList() {
        // A failed refresh stops its spinner: the Retry that follows pages on, replacing nothing.
        swipe.setRefreshing(false);
        if (adapter != null) {
            if (adapter.getItemCount() > 0) {
                onShowSnackbar(R.string.snackbar_no_connection);
            } else {
                ViewUtils.setVisibleView(noConnection);
            }
        }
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
    public void onErrorPostList(Throwable t) {
        swipe.setRefreshing(false);
        onShowSnackbar(R.string.inner_error);
    }

    @Override
    public void onPostList(List<PostModel> models) {
        if (adapter != null) {
            // An empty list means this is the first page, so the no-connection panel is hidden and
            // pull-to-refresh enabled.
            if (adapter.getItemCount() == 0) {
                ViewUtils.setInvisibleView(noConnection);
                swipe.setEnabled(true);
            }
            // On pull-to-refresh the old rows are cleared here, before the new page is added, so
            // the refreshed page replaces the list instead of being appended, and paging starts over.
            if (swipe.isRefreshing()) {
                swipe.setRefreshing(false);
                adapter.removeAll();
                hasLoadedAllItems = false;
            }
            // A page shorter than Constant.PAGE_SIZE ends paging; a full page keeps
            // hasLoadedAllItems as it was.
            if ((adapter.getItemCount() != 0 && models.size() == 0) || models.size() < Constant.PAGE_SIZE) {
                hasLoadedAllItems = true;
            }
            // Added before the page's posts so the informer is the head row; after a refresh
            // removeAll runs first, so it comes back.
            if (isShowInformer() && adapter.getItemCount() < 1) {
                adapter.addItem(new PostModel(PostType.INFO));
            }
            adapter.addItems(models);
        }
    }

    /**
     * Marking everything as loaded stops the paginator from re-triggering loads after an error.
     * The Retry action clears the flag and asks for the next page; a refresh that succeeds
     * clears it too.
     */
    private void onShowSnackbar(@StringRes int text) {
        // Also called when loading fails with rows already shown.
        hasLoadedAllItems = true;
        Snackbar.make(container, text, Snackbar.LENGTH_INDEFINITE)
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

    /**
     * Subclasses request the next page here; reached through onLoadMore from the paginator, both
     * Retry actions and the snackbar.
     */
    protected abstract void onNextPage();

    /**
     * onLoadData does not call onNextPage itself; loading rests on the paginator bound here, which
     * keeps a loading row and a trigger threshold of 2.
     */
    private void onLoadFirstWithPaginate() {
        if (paginate != null) {
            paginate.unbind();
        }
        paginate = Paginate.with(rvPostList, this)
                .setLoadingTriggerThreshold(2)
                .addLoadingListItem(true)
                .build();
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
    public void onLoadMore() {
        onNextPage();
    }

    @Override
    public void onLoadData() {
        onLoadFirstWithPaginate();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; unregistering comes before super.onStop so
        // no event arrives while stopping.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The ad adapter made with the view goes with it.
        if (adAdapter != null) {
            adAdapter.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept only when the host activity implements VideoListener; the web callbacks check it
        // for null.
        if (context instanceof VideoListener) {
            listener = (VideoListener) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any refresh spinner left over from before the pause.
        if (swipe.isRefreshing()) {
            swipe.setRefreshing(false);
        }
        String newLocale = preference.getLocale();
        // A locale change resets paging, rebuilds share and vote state, rebinds the paginator and
        // drops all rows.
        if (currentLocale != null && !currentLocale.equals(newLocale)) {
            hasLoadedAllItems = false;
            recreate();
            onLoadFirstWithPaginate();
            if (adapter != null) {
                adapter.removeAll();
            }
        }
        currentLocale = newLocale;
    }

    /**
     * Calls the base class's shareRecreate and voteRecreate; run on a locale change.
     */
    protected void recreate() {
        shareRecreate();
        voteRecreate();
    }

    /**
     * Pauses the WebView of each visible web row; onResumeWeb is the mirror. With no rows both
     * bounds are -1, and the lone lookup finds no holder.
     */
    public void onPauseWeb() {
        if (manager != null && adAdapter != null) {
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                // the recycler view is bound to the ad adapter, so its positions already include ads
                RecyclerView.ViewHolder holder = rvPostList.findViewHolderForAdapterPosition(i);
                if (holder instanceof WebHolder) {
                    ((WebHolder) holder).wvPost.onPause();
                }
            }
        }
    }

    public void onResumeWeb() {
        if (manager != null && adAdapter != null) {
            int first = manager.findFirstVisibleItemPosition();
            int last = manager.findLastVisibleItemPosition();
            for (int i = first; i <= last; i++) {
                RecyclerView.ViewHolder holder = rvPostList.findViewHolderForAdapterPosition(i);
                if (holder instanceof WebHolder) {
                    ((WebHolder) holder).wvPost.onResume();
                }
            }
        }
    }

    public void smoothScrollToTop() {
        ScrollUtils.smoothScrollToTop(rvPostList);
    }

    /**
     * getPostById yields the post's unshifted index and model; the count is stored in the model,
     * and only a row now on screen is redrawn at its ad-adjusted position.
     */
    public void onUpdateLike(int id, int ratePlus) {
        if (adapter != null && adAdapter != null) {
            Pair<Integer, PostModel> pair = adapter.getPostById(id);
            if (pair != null) {
                pair.second.ratePlus = ratePlus;
                RecyclerView.ViewHolder viewHolder = rvPostList.findViewHolderForAdapterPosition(
                        adAdapter.getAdjustedPosition(pair.first));
                if (viewHolder instanceof BaseHolder) {
                    BaseHolder holder = (BaseHolder) viewHolder;
                    holder.imgLike.playAnimation();
                    holder.txtLikeCount.setText(String.valueOf(ratePlus));
                }
            }
        }
    }
}
