/*
 * Shows one post: its media or web page, an info block with counts, like and share buttons, a
 * two-tab pager of comment lists, and a comment input with an emoji popup. onCreate builds four
 * presenters by hand and then either renders a post passed in the intent right away and refreshes
 * it, or loads it by id and renders it when onGetPost arrives. Most handlers read the shared
 * mModel and the info block holder, so they rely on onPost having run first. Presenter callbacks
 * update the views and broadcast CommentEvent, LikeEvent and ShareEvent on EventBus. Download,
 * refresh, like and share events coming back on the bus re-enable menu items or update the info
 * block.
 */
package sports.ru.rabona.presentation.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.data.entity.mapper.PostEntityDataMapper;
import sports.ru.rabona.data.entity.mapper.ReplyEntityDataMapper;
import sports.ru.rabona.data.entity.mapper.VoteEntityDataMapper;
import sports.ru.rabona.data.repository.AddCommentDataRepository;
import sports.ru.rabona.data.repository.PostDataRepository;
import sports.ru.rabona.data.repository.datasource.BlogPostDataStoreFactory;
import sports.ru.rabona.data.repository.datasource.VoteDataRepository;
import sports.ru.rabona.domain.interactor.AddComment;
import sports.ru.rabona.domain.interactor.GetPost;
import sports.ru.rabona.domain.interactor.OnShare;
import sports.ru.rabona.domain.interactor.VoteMinus;
import sports.ru.rabona.domain.interactor.VotePlus;
import sports.ru.rabona.domain.repository.AddCommentRepository;
import sports.ru.rabona.domain.repository.PostRepository;
import sports.ru.rabona.domain.repository.VoteRepository;
import sports.ru.rabona.events.CommentEvent;
import sports.ru.rabona.events.DownloadEvent;
import sports.ru.rabona.events.LikeEvent;
import sports.ru.rabona.events.LikePostEvent;
import sports.ru.rabona.events.RefreshEvent;
import sports.ru.rabona.events.ShareEvent;
import sports.ru.rabona.events.SharePostEvent;
import sports.ru.rabona.presentation.CommentModel;
import sports.ru.rabona.presentation.OnShareModel;
import sports.ru.rabona.presentation.PostModel;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.RandomUserModel;
import sports.ru.rabona.presentation.ReplyCommentModel;
import sports.ru.rabona.presentation.ReplyModel;
import sports.ru.rabona.presentation.SNAvaliableModel;
import sports.ru.rabona.presentation.VoteModel;
import sports.ru.rabona.presentation.mapper.PostListModelDataMapper;
import sports.ru.rabona.presentation.mapper.PostModelDataMapper;
import sports.ru.rabona.presentation.mapper.ReplyModelDataMapper;
import sports.ru.rabona.presentation.mapper.VoteModelDataMapper;
import sports.ru.rabona.presentation.presenter.AddCommentPresenter;
import sports.ru.rabona.presentation.presenter.OnSharePresenter;
import sports.ru.rabona.presentation.presenter.PostPresenter;
import sports.ru.rabona.presentation.presenter.VotePresenter;
import sports.ru.rabona.presentation.utils.ConnectionUtils;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.utils.ScreenUtils;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.presentation.view.AddCommentView;
import sports.ru.rabona.presentation.view.PostView;
import sports.ru.rabona.presentation.view.ShareView;
import sports.ru.rabona.presentation.view.VoteView;
import sports.ru.rabona.presentation.view.adapters.callback.InfoCallback;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;
import sports.ru.rabona.presentation.view.base.UserActivity;
import sports.ru.rabona.presentation.view.fragment.CommentListFragment;
import sports.ru.rabona.presentation.view.holders.DefaultHolder;
import sports.ru.rabona.presentation.view.holders.FrescoGifHolder;
import sports.ru.rabona.presentation.view.holders.FrescoImageHolder;
import sports.ru.rabona.presentation.view.holders.InfoHolder;
import sports.ru.rabona.presentation.view.holders.PostHolder;
import sports.ru.rabona.presentation.view.services.DownloadService;
import sports.ru.rabona.presentation.view.ui.CircleTransformPicasso;
import sports.ru.rabona.presentation.view.ui.FlingBehavior;
import sports.ru.rabona.presentation.view.ui.VideoEnabledWebView;
import sports.ru.rabona.presentation.view.ui.emojiicon.EmojiconGridView;
import sports.ru.rabona.presentation.view.ui.emojiicon.EmojiconsPopup;
import sports.ru.rabona.view.post.list.CustomFragmentPagerAdapter;

/**
 * Implements the four view interfaces so that the comment, post, vote and share presenters built
 * in onCreate all call back into this one screen.
 */
public class NewPostActivity extends UserActivity implements AddCommentView, PostView, VoteView, ShareView {

    /**
     * Intent extra holding a parcelable PostsModel. When it is present the post renders
     * immediately, and it takes precedence over POST_ID.
     */
    public static final String POST = "post";
    /**
     * Intent extra holding the post id as a String. It is parsed with Integer.valueOf, so text
     * that is not a number throws NumberFormatException in onCreate.
     */
    public static final String POST_ID = "post_id";
    /**
     * Boolean intent extra. When true, the input takes focus and asks for the soft keyboard 200 ms
     * after onCreate.
     */
    public static final String KEYBOARD = "keyboard";
    /**
     * Boolean intent extra. When true, the app bar collapses without animation once the tabs first
     * lay out, so the comment list is what shows first.
     */
    public static final String SCROLL = "scroll";

    /**
     * Request code that onRequestPermissionsResult matches to resume the download after the
     * storage permission dialog.
     */
    private static final int WRITE_STORAGE_PERMISSIONS_REQUEST = 1;

    @BindView(R.id.rlSwipe)
    SwipeRefreshLayout rlSwipe;
    @BindView(R.id.etWrite)
    EmojiconEditText etWrite;
    @BindView(R.id.ltContent)
    LinearLayout ltContent;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout rootView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.cbKeyboardType)
    public CheckBox cbKeyboardType;
    /**
     * Emoji popup anchored to rootView. It is created in onCreate, shown or dismissed by
     * cbKeyboardType, and dismissed again by the keyboard-close listener.
     */
    private EmojiconsPopup popup;

    @OnClick(R.id.imgAvatar)
    public void onSend() {
        // The analytics event is tracked for every tap on a loaded post, before the empty-text and
        // login checks run.
        if (mModel != null) {
            App.getInstance().getAnalytics().trackEvent("post",
                    "send_comment",
                    "post/" + mModel.getId());
            if (etWrite.getText().toString().trim().length() > 0) {
                if (isLogin()) {
                    // While the request runs, the button shows a spinning loader and both it and
                    // the input are disabled. onAddComment restores them on success, and unlock
                    // restores them on every error path.
                    imgAvatar.setEnabled(false);
                    Utils.hideKeyboard(etWrite);
                    etWrite.setEnabled(false);
                    imgAvatar.setImageResource(R.drawable.loader);
                    Animation progressRotation = AnimationUtils.loadAnimation(this, R.anim.loader);
                    imgAvatar.startAnimation(progressRotation);
                    // Only the post id and the typed text vary here; the type string and the two
                    // integers are the same for every comment sent from this screen.
                    mAddCommentPresenter.addComment(mModel.getId(), "Sports::Blog::Post::Post", 0, etWrite.getText().toString(), 2);
                }
            }
        }
    }

    private AddCommentPresenter mAddCommentPresenter;
    private PostPresenter mPostPresenter;
    private OnSharePresenter mOnSharePresenter;
    private VotePresenter mVotePresenter;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    /**
     * Absolute avatar URL built by buildAvatar. It is reloaded into imgAvatar whenever the input
     * becomes empty or a comment is sent, so the same button shows the avatar when there is
     * nothing to send.
     */
    String mAvatarUrl;
    /**
     * Post being shown. It stays null until the intent parcel or the first onGetPost supplies it.
     */
    private PostsModel mModel;
    /**
     * Comment count shown in the info block. It is seeded in onPost, incremented per sent comment,
     * replaced by the server value in later onGetPost calls, and sent as the total in
     * CommentEvent.
     */
    private int mCommentCount;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.clContent)
    CoordinatorLayout clContent;
    /**
     * App bar height in pixels. It starts at a 5000 dp value, which the first resize applies to
     * the app bar before replacing it with the media height. The layout listeners in onPost later
     * set it to content height plus tab height.
     */
    private int totalHeight= ScreenUtils.dpToPx(5000);
    /**
     * Both items are assigned in onCreateOptionsMenu. The refresh and download flows disable them,
     * and RefreshEvent, DownloadEvent or a denied permission enable them again.
     */
    private MenuItem miRefresh, miDownload;
    private SPUtils spUtils;
    /**
     * Sharing availability read from SPUtils. It is passed to the info block in onPost and re-read
     * on every resume.
     */
    private SNAvaliableModel avaliable;
    /**
     * Web view of a default post. It stays null for image and GIF posts, and onPause and onDestroy
     * act on it only when set.
     */
    private VideoEnabledWebView content;

    /**
     * Fragment for pager position 0, the "All" tab. The refresh paths and onAddComment address it
     * by that position.
     */
    private CommentListFragment allCommentListFragment;
    /**
     * Fragment for pager position 1, the "Best" tab, which is the tab selected when the pager is
     * first set up.
     */
    private CommentListFragment bestCommentListFragment;
    CustomFragmentPagerAdapter pagerAdapter;
    /**
     * Info block created in onPost. onAddComment, the bus subscribers and onDestroy use it, so
     * events arriving before a post renders find it unset.
     */
    private InfoHolder holder;

    @Override
    protected int getLayoutResource() {
        return R.layout.new_post_activity;
    }


    /**
     * Unchecked means emoji mode. If the soft keyboard is not open, the input takes focus and asks
     * for it first, then the popup is queued to show at the bottom. Checked means text mode and
     * dismisses the popup. The keyboard-close listener re-checks the box, so closing the keyboard
     * returns to text mode.
     */
    @OnCheckedChanged(R.id.cbKeyboardType)
    public void onCheckedChanged(boolean isChecked) {
        if (!isChecked) {
            if (!popup.isKeyBoardOpen()) {
                etWrite.setFocusableInTouchMode(true);
                etWrite.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etWrite, InputMethodManager.SHOW_IMPLICIT);
            }
            popup.showAtBottomPending();
        } else {
            popup.dismiss();
        }
    }

    /**
     * A title equal to the literal "0" is treated as no title, and both the title and its padding
     * view are hidden. Any other title is parsed as HTML, so "Goal &amp; win" shows as "Goal &
     * win".
     */
    private void setTitle(PostHolder holder) {
        if (!mModel.getTitle().equals("0")) {
            holder.txtTitle.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(Html.fromHtml(mModel.getTitle()));
        } else {
            holder.txtTitle.setVisibility(View.GONE);
            holder.vPadding.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before anything below touches etWrite, rlSwipe or appbar.
        ButterKnife.bind(this);

        // Registered for the whole lifetime of the screen and unregistered in onDestroy. The
        // subscribers use miDownload, miRefresh and holder, which are filled in later by the menu
        // and onPost.
        EventBus.getDefault().register(this);

        if (getSupportActionBar() != null)
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material));

        Utils.setupKeyboardBehavior(rootView);

        // The focus and keyboard request is posted 200 ms later rather than run now, while the
        // activity is still being created.
        boolean keyboard = getIntent().getBooleanExtra(KEYBOARD, false);
        if (keyboard)
            etWrite.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etWrite.setFocusableInTouchMode(true);
                    etWrite.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etWrite, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);

        // Add comment
        BlogPostDataStoreFactory factory = new BlogPostDataStoreFactory();
        // The same data store factory backs the comment, post and vote repositories built below.
        ReplyEntityDataMapper replyEntityDataMapper = new ReplyEntityDataMapper();
        AddCommentRepository addCommentDataRepository = new AddCommentDataRepository(factory, replyEntityDataMapper);

        AddComment addComment = new AddComment(addCommentDataRepository);
        ReplyModelDataMapper replyModelDataMapper = new ReplyModelDataMapper();
        mAddCommentPresenter = new AddCommentPresenter(addComment, replyModelDataMapper);
        mAddCommentPresenter.setView(this);

        // Post
        PostEntityDataMapper postEntityDataMapper = new PostEntityDataMapper();
        PostRepository postDataRepository = new PostDataRepository(factory, postEntityDataMapper);
        GetPost getPost = new GetPost(postDataRepository);
        PostModelDataMapper postModelDataMapper = new PostModelDataMapper();
        mPostPresenter = new PostPresenter(getPost, postModelDataMapper);
        mPostPresenter.setView(this);
        // Pull-to-refresh starts disabled. The app bar offset listener enables it only while the
        // bar is fully expanded.
        rlSwipe.setEnabled(false);

        VoteEntityDataMapper voteEntityDataMapper = new VoteEntityDataMapper();
        VoteRepository voteRepository = new VoteDataRepository(factory, voteEntityDataMapper);
        VotePlus votePlus = new VotePlus(voteRepository);
        VoteMinus voteMinus = new VoteMinus(voteRepository);

        VoteModelDataMapper voteModelDataMapper = new VoteModelDataMapper();
        mVotePresenter = new VotePresenter(votePlus, voteMinus, voteModelDataMapper);
        mVotePresenter.setView(this);

        // Share counting reuses the vote repository and the vote model mapper rather than having
        // its own.
        OnShare onShare = new OnShare(voteRepository);
        mOnSharePresenter = new OnSharePresenter(onShare, voteModelDataMapper);
        mOnSharePresenter.setView(this);

        etWrite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-blank text turns the button into an enabled send icon. Blank or
                // whitespace-only text reloads the avatar and disables the button. Clearing the
                // field in onAddComment passes through this branch.
                if (s.toString().trim().length() > 0) {
                    imgAvatar.setImageResource(R.drawable.send_icon_combo);
                    imgAvatar.setEnabled(true);
                } else {
                    App.getInstance().getPicasso().load(mAvatarUrl)
                            .placeholder(R.drawable.placeholder_user)
                            .transform(new CircleTransformPicasso())
                            .config(Bitmap.Config.RGB_565).into(imgAvatar);
                    imgAvatar.setEnabled(false);
                }
            }
        });

        // The avatar URL is built only for a logged-in user, and mAvatarUrl stays null otherwise.
        if (isLogin()) {
            RandomUserModel user = new RandomUserModel();
            user.setAvatar(App.getInstance().getCurrentUser().avatar);
            buildAvatar(user);
        }

        // The checkbox starts in text mode, with the emoji popup hidden.
        cbKeyboardType.setChecked(true);
        popup = new EmojiconsPopup(rootView, this);
        popup.setSizeForSoftKeyboard();

        popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardOpen(int keyBoardHeight) {
            }

            @Override
            public void onKeyboardClose() {
                // When the keyboard closes while the emoji popup is showing, the popup is
                // dismissed and the checkbox goes back to text mode.
                if (popup.isShowing()) {
                    popup.dismiss();
                    cbKeyboardType.setChecked(true);
                }
            }
        });

        popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                if (etWrite == null || emojicon == null) {
                    return;
                }
                int start = etWrite.getSelectionStart();
                int end = etWrite.getSelectionEnd();
                // With no cursor (selection start below 0) the emoji is appended. Otherwise it
                // replaces the selection taken in either direction, so a backwards selection from
                // 5 to 2 replaces characters 2 to 5.
                if (start < 0) {
                    etWrite.append(emojicon.getEmoji());
                } else {
                    etWrite.getText().replace(Math.min(start, end),
                            Math.max(start, end),
                            emojicon.getEmoji(), 0,
                            emojicon.getEmoji().length());
                }
            }
        });

        popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                // Backspace is emulated by an ACTION_DOWN (action 0) KEYCODE_DEL event dispatched
                // to the input, so the field's own delete handling removes the character before
                // the cursor, including a whole emoji.
                KeyEvent event = new KeyEvent(
                        0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL);
                etWrite.dispatchKeyEvent(event);
            }
        });

        // This must run before the post is rendered, because onPost reads avaliable and
        // spUtils.getMiddleId.
        spUtils = new SPUtils(this);
        avaliable = spUtils.getAvaliable();

        // With POST, the post renders at once from the parcel and getPost refreshes it; onGetPost
        // then only updates counts, because mModel is already set. With POST_ID, nothing renders
        // until onGetPost arrives. With neither extra, no post is loaded.
        if (getIntent().getExtras().containsKey(POST)) {
            mModel = getIntent().getParcelableExtra(POST);
            if (mModel == null) {
                message(R.string.inner_error);
                NavUtils.navigateUpFromSameTask(this);
            } else {
                mPostPresenter.getPost(mModel.getId());
                onPost();
            }
        } else if (getIntent().getExtras().containsKey(POST_ID)) {
            int id = Integer.valueOf(getIntent().getStringExtra(POST_ID));
            App.getInstance().getAnalytics().trackEvent("push_server/open", String.valueOf(id), "feed");
            mPostPresenter.getPost(id);
        }

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only at offset 0, the fully expanded bar, and never
                // while a refresh is already running. Negative offsets mean the bar is collapsing.
                rlSwipe.setEnabled(verticalOffset >= 0 && !rlSwipe.isRefreshing());
            }
        });

        rlSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pending post-presenter work is dropped first. The spinner is hidden at once, and
                // both refresh controls stay disabled until a RefreshEvent or a new app bar offset
                // re-enables them.
                mPostPresenter.destroy();
                if (rlSwipe.isRefreshing())
                    rlSwipe.setRefreshing(false);
                rlSwipe.setEnabled(false);
                miRefresh.setEnabled(false);

                // Only the comment list on the visible tab reloads; the post itself is not fetched
                // again.
                switch (viewpager.getCurrentItem()) {
                    case 0:
                        if (allCommentListFragment != null) {
                            allCommentListFragment.reload();
                            App.getInstance().getAnalytics().trackEvent("ptr", "true", "post/" + mModel.getId() + "/all");
                        }
                        break;
                    case 1:
                        if (bestCommentListFragment != null) {
                            bestCommentListFragment.reload();
                            App.getInstance().getAnalytics().trackEvent("ptr", "true", "post/" + mModel.getId() + "/top");
                        }
                        break;
                }
            }
        });
        rlSwipe.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * Builds the post once. Image posts are checked first, then GIF, and anything else loads its
     * URL in a web view. Each media view is added to ltContent before the info block, so the info
     * block sits under the media. After that the code adds layout listeners that size the app bar
     * and finally sets up the comment pager.
     */
    public void onPost() {
        App.getInstance().getAnalytics().trackScreen("post/" + mModel.getId());
        PostHolder parent;
        // Only the default branch sets content, so image and GIF posts leave it null for onPause
        // and onDestroy.
        content = null;
        if (isImagePost(mModel)) {
            View vw = LayoutInflater.from(this).inflate(R.layout.item_list_fresco_image_post, null);
            FrescoImageHolder holder = new FrescoImageHolder(vw, postCallback, this);
            holder.setDownload(mModel.getUrl());
            resize(mModel, holder);
            ltContent.addView(vw);
            setTitle(holder);
            parent = holder;
        } else if (isGifPost(mModel)) {
            View vw = LayoutInflater.from(this).inflate(R.layout.item_list_fresco_post, null);
            FrescoGifHolder holder = new FrescoGifHolder(vw, postCallback, this);
            resize(mModel, holder);
            ltContent.addView(vw);
            holder.setDownload(mModel.getUrl());
            setTitle(holder);
            parent = holder;
        } else {
            View vw = LayoutInflater.from(this).inflate(R.layout.item_list_default_post, null);
            DefaultHolder holder = new DefaultHolder(vw, postCallback);
            holder.wvPost.loadUrl(mModel.getUrl());
            resize(mModel, holder);
            ltContent.addView(vw);
            content = holder.wvPost;
            setTitle(holder);
            parent = holder;
        }

        View vw = LayoutInflater.from(this).inflate(R.layout.item_list_info_post, null);
        // The info block receives the media container of whichever holder was built above.
        holder = new InfoHolder(this, vw, infoCallback, parent.ltContainer);
        holder.setContent(content);
        holder.setCounts(mModel, avaliable);
        // The info block's own comment area is hidden, because comments are shown in the pager
        // below.
        holder.ltCommentBlock.setVisibility(View.GONE);
        holder.imgComments.setText(String.valueOf(mModel.getCommentCount()));
        // Seeds the local counter from the post; later sends and onGetPost update it from here.
        mCommentCount = mModel.getCommentCount();
        holder.imgLike.setText(String.valueOf(mModel.getRatePlus()));
        holder.vMoPub.setVisibility(View.VISIBLE);
        holder.vMoPub.setAdUnitId(spUtils.getMiddleId());
        holder.vMoPub.loadAd();
        Drawable image;
        // For vote state 1 the like button shows the finished like image. For 1 and -1 the button
        // is disabled. Any other state leaves it enabled with the selectable like icon.
        switch (App.getInstance().isVoted(mModel.getId())) {
            case 1:
                image = ContextCompat.getDrawable(this, R.drawable.like_end);
                image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
                holder.imgLike.setCompoundDrawables(null, image, null, null);
                image = ContextCompat.getDrawable(this, R.drawable.icon_dislike_selector);
                image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
                holder.imgLike.setEnabled(false);
                break;
            case -1:
                image = ContextCompat.getDrawable(this, R.drawable.icon_like_selector);
                image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
                holder.imgLike.setCompoundDrawables(null, image, null, null);
                image = ContextCompat.getDrawable(this, R.drawable.dislike_end);
                image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
                holder.imgLike.setEnabled(false);
                break;
            default:
                image = ContextCompat.getDrawable(this, R.drawable.icon_like_selector);
                image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
                holder.imgLike.setCompoundDrawables(null, image, null, null);
                image = ContextCompat.getDrawable(this, R.drawable.icon_dislike_selector);
                image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
                holder.imgLike.setEnabled(true);
                break;
        }

        ltContent.addView(vw);

        // Once the tabs lay out, the app bar height becomes content height plus tab height, so the
        // whole post and the tab strip fit in the collapsing bar. For example, 1200 px of content
        // and 144 px of tabs give 1344 px. The listener removes itself, so it runs only once.
        ViewTreeObserver vto = tabs.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tabs.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    totalHeight = ltContent.getHeight() + tabs.getHeight();
                    // Replacing the layout params also replaces the behavior, so FlingBehavior has
                    // to be set again each time the height changes.
                    appbar.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight));
                    ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).setBehavior(new FlingBehavior());
                    boolean scroll = getIntent().getBooleanExtra(SCROLL, false);
                    if (scroll)
                        appbar.setExpanded(false, false);
                }
            });
        }

        // Repeats the same measurement when ltContent lays out, independently of the tabs
        // listener. Whichever of the two runs later decides the final height, and only the tabs
        // listener applies SCROLL.
        ViewTreeObserver vto1 = ltContent.getViewTreeObserver();
        if (vto1.isAlive()) {
            vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ltContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    totalHeight = ltContent.getHeight() + tabs.getHeight();
                    appbar.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight));
                    ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).setBehavior(new FlingBehavior());
                }
            });
        }
        // Mode 0 and mode 1 match pager positions 0 and 1, which the refresh and analytics
        // switches rely on.
        allCommentListFragment = CommentListFragment.newInstance(mModel.getId(), 0);
        bestCommentListFragment = CommentListFragment.newInstance(mModel.getId(), 1);
        pagerAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment("All", allCommentListFragment);
        pagerAdapter.addFragment("Best", bestCommentListFragment);
        viewpager.setAdapter(pagerAdapter);
        tabs.setupWithViewPager(viewpager);
        // The pager opens on the Best tab. The page listener is added afterwards, so this first
        // selection is not tracked as a screen.
        viewpager.setCurrentItem(1);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        App.getInstance().getAnalytics().trackScreen("post/" + mModel.getId() + "/all");
                        break;
                    case 1:
                        App.getInstance().getAnalytics().trackScreen("post/" + mModel.getId() + "/top");
                        break;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reloading the web post when the screen is paused resets the page, so it starts again
        // from its initial state when the user returns.
        if (content != null)
            content.reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        avaliable = spUtils.getAvaliable();
    }

    /**
     * Updates the like count optimistically. The count shown is parsed from the label, so the
     * label must hold a plain integer. For example, "12" sends oldValue 12 and shows "13" at once;
     * onConnErrorLike puts "12" back if the request cannot connect.
     */
    private void like(RecyclerView.ViewHolder holder) {
        if(holder instanceof InfoHolder){
            InfoHolder h = (InfoHolder)holder;
            App.getInstance().getAnalytics().trackEvent("post", "onLike", "post/" + mModel.getId());
            animateButton(h.imgLike, R.drawable.like_anim, R.drawable.like_end);
            animateShareClick(h);
            int oldValue = Integer.valueOf(h.imgLike.getText().toString());
            mVotePresenter.votePlus(holder, oldValue, "json", "post", mModel.getId());
            h.imgLike.setText(String.valueOf(oldValue + 1));
        }
    }

    /**
     * Routes the info block's button clicks. Each direct share target tracks the event, then
     * starts a plain-text ACTION_SEND restricted to the first installed activity whose lower-cased
     * package starts with that app's prefix. If no such app is installed, nothing is started.
     */
    private InfoCallback infoCallback = new InfoCallback() {
        @Override
        public void onShareClick(RecyclerView.ViewHolder holder) {
            InfoHolder infoHolder = (InfoHolder) holder;
            infoHolder.showSharelayout();

        }

        @Override
        public void onLikeClick(RecyclerView.ViewHolder holder) {
            // Likes are sent only for logged-in users.
            if (isLogin()) {
                like(holder);
            }
        }

        @Override
        public void onFacebook(RecyclerView.ViewHolder holder) {
            super.onFacebook(holder);
            App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),
                    "facebook", "post/" + mModel.getId());

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, spUtils.getShareUrl(mModel.getId(), "facebook"));
            // Lists every activity that accepts a plain-text share. The loop stops at the first
            // match, so at most one activity is started.
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(shareIntent, 0);
            for (ResolveInfo resInfo : list) {
                if (resInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                    shareIntent.setPackage(resInfo.activityInfo.packageName);
                    startActivity(shareIntent);
                    break;
                }
            }
        }

        @Override
        public void onInstagram(RecyclerView.ViewHolder holder) {
            // The Instagram button goes straight to onPermissionGranted with the current post.
            onPermissionGranted(holder, mModel);
        }

        @Override
        public void onTwitter(RecyclerView.ViewHolder holder) {
            super.onTwitter(holder);
            App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),
                    "twitter", "post/" + mModel.getId());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, spUtils.getShareUrl(mModel.getId(), "twitter"));
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(shareIntent, 0);
            for (ResolveInfo resInfo : list) {
                if (resInfo.activityInfo.packageName.toLowerCase().startsWith("com.twitter.android")) {
                    shareIntent.setPackage(resInfo.activityInfo.packageName);
                    startActivity(shareIntent);
                    break;
                }
            }
        }

        @Override
        public void onWhatsApp(RecyclerView.ViewHolder holder) {
            super.onWhatsApp(holder);
            App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),
                    "whatsapp", "post/" + mModel.getId());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, spUtils.getShareUrl(mModel.getId(), "whatsapp"));
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(shareIntent, 0);
            for (ResolveInfo resInfo : list) {
                if (resInfo.activityInfo.packageName.toLowerCase().startsWith("com.whatsapp")) {
                    shareIntent.setPackage(resInfo.activityInfo.packageName);
                    startActivity(shareIntent);
                    break;
                }
            }
        }

        @Override
        public void onShareMore(RecyclerView.ViewHolder holder) {
            App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),
                    "more", "post/" + mModel.getId());
            // Hands the share URL, post title and chooser text to Utils.flipboard. Its callback
            // records the share as type "other" through onShare below.
            Utils.flipboard(NewPostActivity.this, spUtils.getShareUrl(mModel.getId(), "more"),
                    mModel.getTitle(),
                    getString(R.string.share_friends),
                    new Utils.OtherShareCallback() {
                        @Override
                        public void onShareMore() {
                            onShare(holder, "other");
                        }
                    });
        }

        @Override
        public void onShare(RecyclerView.ViewHolder holder, String type) {
            // Records a share of the given type for the current post. The result returns in
            // onShare with a model, or in onConnErrorShare.
            mOnSharePresenter.sendShare(holder, type, mModel.getId());
        }
    };

    /**
     * True only for image posts whose content type contains "image/gif". A null content type gives
     * false, and the model itself must be non-null.
     */
    public static boolean isGifPost(PostsModel model) {
        return model.isImage()
                && model.getContentType() != null
                && (model.getContentType().contains("image/gif"));
    }

    /**
     * Scales the media to the full screen width while keeping its aspect ratio. For example,
     * 800x600 on a 1080 px wide screen gives a ratio of 1.35 and a size of 1080x810, with the
     * height truncated by the int cast. If either stored dimension is 0 or less, the media is
     * screen width by 280 dp. The model is changed in place and flagged as resized.
     */
    private void resize(PostsModel model, PostHolder holder) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (model.getWidth() > 0 && model.getHeight() > 0) {
            int width = model.getWidth();
            float ratio = (float) metrics.widthPixels / (float) width;
            model.setWidth(metrics.widthPixels);
            model.setHeight((int) (model.getHeight() * ratio));
        } else {
            model.setWidth(metrics.widthPixels);
            model.setHeight(ScreenUtils.dp(this, 280));
        }
        model.setResize(true);

        holder.ltContainer.setLayoutParams(
                new LinearLayout.LayoutParams(model.getWidth(), model.getHeight()));
        // The app bar takes the previous totalHeight, which is the 5000 dp start value on first
        // use, before totalHeight is replaced by the media height. The onPost layout listeners
        // later overwrite both.
        appbar.setLayoutParams(new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight));
        ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).setBehavior(new FlingBehavior());
        totalHeight = model.getHeight();
    }

    PostCallback postCallback = new PostCallback() {
        @Override
        public void onContentClick(PostHolder holder) {
            // Tapping a GIF calls its holder's cleanup, and taps on still images do nothing here.
            if (holder instanceof FrescoGifHolder) {
                FrescoGifHolder h = (FrescoGifHolder) holder;
                h.cleanup();
            } else if (holder instanceof FrescoImageHolder) {
            }
        }
    };

    private void buildAvatar(RandomUserModel user) {
        if (user != null) {
            mAvatarUrl = user.getAvatar();
            // A relative avatar path gets the app base URL prepended, so "/u/a.png" becomes the
            // base URL followed by "/u/a.png". Absolute http or https URLs and null are kept as
            // they are.
            if (mAvatarUrl != null && !mAvatarUrl.startsWith("http") && !mAvatarUrl.startsWith("https")) {
                mAvatarUrl = App.getInstance().getBaseUrl() + mAvatarUrl;
            }
        } else {
            mAvatarUrl = null;
        }
        App.getInstance().getPicasso().load(mAvatarUrl)
                .transform(new CircleTransformPicasso())
                .placeholder(R.drawable.placeholder_user)
                .config(Bitmap.Config.RGB_565).into(imgAvatar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu keeps its own references to the refresh and download items, which the flows
        // below enable and disable.
        getMenuInflater().inflate(R.menu.post_menu, menu);
        miRefresh = menu.findItem(R.id.mnRefresh);
        miDownload = menu.findItem(R.id.mnDownload);

        // The download item is shown only for image or GIF posts. This check runs only when the
        // menu is created, so a post that arrives later through onGetPost does not re-run it.
        if (mModel != null && (isGifPost(mModel) || isImagePost(mModel))) {
            miDownload.setVisible(true);
        }
        return true;
    }

    /**
     * Only stops the swipe spinner if it is running; it does not re-enable either refresh control.
     */
    public void onRefreshCommentList() {
        if (rlSwipe.isRefreshing())
            rlSwipe.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // The info block's view and the web view are destroyed before super.onDestroy, and the bus
        // is unregistered last.
        if(holder != null)
            holder.vMoPub.destroy();

        if(content != null)
            content.destroy();
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * A null model counts as an image post. Otherwise the post needs the image flag and a content
     * type containing one of the listed types. Because the check uses contains, a value with
     * parameters such as "image/png; q=1" still matches.
     */
    public static boolean isImagePost(PostsModel model) {
        return model == null
                ||
                (model.isImage() && model.getContentType() != null
                        && (model.getContentType().contains("image/webp")
                        || model.getContentType().contains("image/jpeg")
                        || model.getContentType().contains("image/png")
                        || model.getContentType().contains("text/html")
                        || model.getContentType().contains("image/bmp")
                ));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.mnDownload:
                // The download item stays disabled until a DownloadEvent arrives or the permission
                // is denied.
                miDownload.setEnabled(false);
                App.getInstance().getAnalytics().trackEvent("post",
                        "download",
                        "post/" + mModel.getId());
                // Without the storage permission, a request is made and the download resumes in
                // onRequestPermissionsResult. requestPermissions exists only from API 23, hence
                // the SDK check. With the permission, DownloadService starts with the post URL,
                // content type and id.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT > 22)
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                WRITE_STORAGE_PERMISSIONS_REQUEST);
                } else {
                    startService(new Intent(this, DownloadService.class)
                            .putExtra("url", mModel.getUrl())
                            .putExtra("type", mModel.getContentType())
                            .putExtra("id", mModel.getId()));
                }
                break;
            case R.id.mnRefresh:
                // Reloads only the visible tab's list, and the item stays disabled until a
                // RefreshEvent re-enables it.
                miRefresh.setEnabled(false);
                switch (viewpager.getCurrentItem()) {
                    case 0:
                        if (allCommentListFragment != null)
                            allCommentListFragment.reload();
                        break;
                    case 1:
                        if (bestCommentListFragment != null)
                            bestCommentListFragment.reload();
                        break;
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Subscribe
    public void onMessageEvent(DownloadEvent event) {
        // Any finished download re-enables the menu item. A failed result also calls the info
        // block's setVisibility.
        miDownload.setEnabled(true);
        if (!event.result)
            holder.setVisibility();
    }

    @Subscribe
    public void onMessageEvent(RefreshEvent event) {
        // Fired when a reload finishes, so the menu refresh item can be used again.
        miRefresh.setEnabled(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case WRITE_STORAGE_PERMISSIONS_REQUEST: {
                // Counts as granted only with exactly one result that is PERMISSION_GRANTED. An
                // empty result array, which a cancelled dialog gives, re-enables the download item
                // like a denial does.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startService(new Intent(this, DownloadService.class)
                            .putExtra("url", mModel.getUrl())
                            .putExtra("type", mModel.getContentType())
                            .putExtra("id", mModel.getId()));
                } else {
                    miDownload.setEnabled(true);
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onAddComment(ReplyModel model) {
        // Clearing the text triggers the TextWatcher, which reloads the avatar and disables the
        // button again after it is enabled here.
        etWrite.setEnabled(true);
        etWrite.setText("");
        imgAvatar.clearAnimation();
        imgAvatar.setEnabled(true);
        // Both the local counter and the model's count go up by one for each comment that is sent.
        mCommentCount++;
        mModel.setCommentCount(mModel.getCommentCount() + 1);
        App.getInstance().getPicasso().load(mAvatarUrl)
                .transform(new CircleTransformPicasso())
                .placeholder(R.drawable.placeholder_user)
                .config(Bitmap.Config.RGB_565).into(imgAvatar);

        ReplyCommentModel comment = model.getData().getComment();
        if (App.getInstance().getCurrentUser() != null) {
        }
        App.getInstance().getPicasso().load(mAvatarUrl)
                .transform(new CircleTransformPicasso())
                .placeholder(R.drawable.placeholder_user)
                .config(Bitmap.Config.RGB_565).into(imgAvatar);
        // The new comment is inserted into the All list, so the pager switches to tab 0 when it is
        // on Best.
        if (viewpager.getCurrentItem() > 0) {
            viewpager.setCurrentItem(0);
        }
        allCommentListFragment.onAddComment(comment);
        holder.imgComments.setText(String.valueOf(mCommentCount));
        // Broadcasts the new total with a null comment list, so other screens update only their
        // counts.
        sendCommentEvent(mModel.getId(), null, mCommentCount);
        new SPUtils(this).onComment();
        Log.d("CommentEvent", "NewPostActivity post CommentEvent");

    }

    /**
     * Posts a CommentEvent carrying the post id, an optional comment list and the new total.
     */
    void sendCommentEvent(int id, List<CommentModel> commentList, int total) {
        EventBus.getDefault().post(new CommentEvent(id, commentList, total));
    }

    @Override
    public void onConnErrorAddComment() {
        // The typed text is kept, so the user can send it again once the input is unlocked.
        message(R.string.no_connection);
        unlock();
    }

    /**
     * Restores the input after a failed send. It shows the send icon rather than the avatar,
     * because the text is still in the field.
     */
    private void unlock() {
        etWrite.setEnabled(true);
        imgAvatar.clearAnimation();
        imgAvatar.setEnabled(true);
        imgAvatar.setImageResource(R.drawable.send_icon_combo);
    }

    @Override
    public void onServerError(String message) {
        // Shows the server's message text as given, then unlocks the input.
        message(message);
        unlock();
    }

    @Override
    public void onError() {
        // Shared error callback. A screen opened by id whose post has not arrived has nothing to
        // show, so it closes. Otherwise the error belongs to the comment send, and the input is
        // unlocked.
        if(getIntent().getExtras().containsKey(POST_ID) && mModel == null){
            finish();
        }else {
            message(R.string.inner_error);
            unlock();
        }
    }

    @Override
    public void onGetPost(PostModel post) {
        // The first arrival, on the POST_ID path, converts the model and renders the screen. Later
        // arrivals, on the POST path or a retry, do not redraw anything. They only take the server
        // comment count and broadcast the current rating through LikeEvent.
        if (mModel == null) {
            mModel = PostListModelDataMapper.transform(post);
            onPost();
        } else {
            mCommentCount = post.getCommentCount();
            sendLikeEvent(post.getId(), post.getRatePlus(), post.getRateMinus());
        }
    }

    @Override
    public void onConnErrorPost() {
        // The retry in the snackbar refetches only when mModel is set, so on the POST_ID path
        // before the first load the click does nothing.
        ConnectionUtils.snackbar(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mModel != null)
                    mPostPresenter.getPost(mModel.getId());
            }
        });
    }

    /**
     * Posts a LikeEvent carrying the post id and its like and dislike totals.
     */
    void sendLikeEvent(int id, int like, int dislike) {
        EventBus.getDefault().post(new LikeEvent(id, like, dislike));
    }

    /**
     * Posts a ShareEvent carrying the post id and the updated share counts.
     */
    void sendShareEvent(int id, OnShareModel onShareModel) {
        EventBus.getDefault().post(new ShareEvent(id, onShareModel));
    }

    @Override
    public void onVote(VoteModel model, boolean like) {
        if (like) {
            App.getInstance().votePlus(mModel.getId());
        } else {
            App.getInstance().voteMinus(mModel.getId());
        }
        mModel.setRatePlus(model.getRatePlus());
        mModel.setRateMinus(model.getRateMinus());
        SPUtils spUtils = new SPUtils(this);
        spUtils.onLike();
        sendLikeEvent(mModel.getId(), model.getRatePlus(), model.getRateMinus());
    }

    @Subscribe
    public void onEvent(LikePostEvent event) {
        // Applies totals from a vote made on another screen and disables the like button. Only
        // vote state 1 swaps the like image to the finished one.
        mModel.setRatePlus(event.getLike());
        mModel.setRateMinus(event.getDislike());
        holder.imgLike.setText(String.valueOf(event.getLike()));
        holder.imgLike.setEnabled(false);
        Drawable image;
        switch (App.getInstance().isVoted(mModel.getId())) {
            case 1:
                image = ContextCompat.getDrawable(this, R.drawable.like_end);
                image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
                holder.imgLike.setCompoundDrawables(null, image, null, null);
                break;
            case -1:
                image = ContextCompat.getDrawable(this, R.drawable.dislike_end);
                image.setBounds(0, 0, ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)), ScreenUtils.dpToPx(getResources().getInteger(R.integer.info_post_icon_size)));
                break;
        }
    }

    @Subscribe
    public void onEvent(SharePostEvent event) {
        // Passes share counts that arrived from another screen on to the info block.
        holder.onShare(event.getModel());
    }

    @Override
    public void onConnErrorLike(RecyclerView.ViewHolder holder, final int oldValue, boolean like) {
        if(holder != null && holder instanceof InfoHolder){
            final InfoHolder h = (InfoHolder)holder;
            if (like) {
                h.imgLike.setText(String.valueOf(oldValue));
                h.imgLike.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setButtonCompoundDrawable(h.imgLike, R.drawable.icon_like_selector);
                    }
                }, 2000);
            }
            h.imgLike.setEnabled(true);

            message(R.string.no_connection);
        }
    }

    @Override
    public void onShare(RecyclerView.ViewHolder holder, String type, OnShareModel model) {
        ((InfoHolder) holder).onShare(model);
        sendShareEvent(mModel.getId(), model);
    }

    @Override
    public void onConnErrorShare(RecyclerView.ViewHolder holder, String type) {
        // A failed share record only shows the no-connection message; the counts stay as they
        // were.
        message(R.string.no_connection);
    }


    @Override
    public void onPermissionGranted(RecyclerView.ViewHolder instagramHolder, PostsModel model) {
        App.getInstance().getAnalytics().trackEvent(spUtils.getSharingTypeString(),
                "instagram", "post/" + model.getId());
        mOnSharePresenter.sendShare(instagramHolder, "instagram", model.getId());

        startService(new Intent(this, DownloadService.class)
                .putExtra("url", model.getUrl())
                .putExtra("type", model.getContentType())
                .putExtra("instagram", true)
                .putExtra("id", model.getId()));

    }
}
