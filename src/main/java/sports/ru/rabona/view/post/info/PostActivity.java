/*
 * Shows one post above a two-tab pager of its comments, with a comment bar that has an emoji
 * popup. The post comes from the "model" intent parcel, or is fetched by PostPresenter using the
 * "post_id" extra. In both cases it reaches onPost, which inflates an image, GIF or web holder
 * into ltContent. The holder's like, share, report, image-tap and fullscreen-video actions come
 * back through the callback fields, and the matching results come back through the PostView
 * overrides. Sending a comment disables the input row until onComment or one of the two error
 * callbacks re-enables it. EventBus is registered only between onStart and onStop, and vote
 * results are re-posted as sticky events for the users and editors post lists.
 */
package sports.ru.rabona.view.post.info;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sports.ru.rabona.App;
import sports.ru.rabona.ApplicationException;
import sports.ru.rabona.R;
import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.business.model.ShareModel;
import sports.ru.rabona.business.model.UserModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.presentation.view.services.DownloadService;
import sports.ru.rabona.presentation.view.ui.emojiicon.EmojiconGridView;
import sports.ru.rabona.presentation.view.ui.emojiicon.EmojiconsPopup;
import sports.ru.rabona.view.base.BaseCallback;
import sports.ru.rabona.view.base.BaseHolder;
import sports.ru.rabona.view.comment.add.AddCommentActivity;
import sports.ru.rabona.view.comment.list.CommentListFragment;
import sports.ru.rabona.view.comment.list.best.BestCommentListFragment;
import sports.ru.rabona.view.comment.list.newest.NewCommentListFragment;
import sports.ru.rabona.view.feedback.FeedbackPresenter;
import sports.ru.rabona.view.holder.GifHolder;
import sports.ru.rabona.view.holder.ImageHolder;
import sports.ru.rabona.view.holder.ShareHolder;
import sports.ru.rabona.view.holder.WebHolder;
import sports.ru.rabona.view.listener.SwipeListener;
import sports.ru.rabona.view.post.PostType;
import sports.ru.rabona.view.post.callback.ImageCallback;
import sports.ru.rabona.view.post.callback.ShareCallback;
import sports.ru.rabona.view.post.callback.WebCallback;
import sports.ru.rabona.view.post.list.CustomFragmentPagerAdapter;
import sports.ru.rabona.view.post.list.editors.EditorsVotePostEvent;
import sports.ru.rabona.view.post.list.users.UsersVotePostEvent;
import sports.ru.rabona.view.post.preview.PreviewActivity;
import sports.ru.rabona.view.share.ShareType;
import sports.ru.rabona.view.utils.ButterKnifeUtils;
import sports.ru.rabona.view.utils.LocaleUtils;
import sports.ru.rabona.view.utils.UGCUtils;
import sports.ru.rabona.view.utils.ViewUtils;
import sports.ru.rabona.view.vote.CommentListScrollEvent;
import sports.ru.rabona.view.vote.post.VotePostEvent;

/**
 * Relies on the superclass for addComment, download(PostModel), toast and preference, none of
 * which are declared here. The SwipeListener methods expose the swipe layout's refresh state.
 */
public class PostActivity extends AddCommentActivity implements PostView, SwipeListener {

    /**
     * Index of the "all" tab, because NewCommentListFragment is added to the adapter first.
     * onComment switches to this tab and inserts new comments into it.
     */
    private static final int TAB_NEW = 0;

    @BindView(R.id.etWrite)
    EmojiconEditText etWrite;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.ltContent)
    FrameLayout ltContent;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.bottomsheet)
    BottomSheetLayout bottomsheet;
    @BindView(R.id.cbKeyboardType)
    CheckBox cbKeyboardType;
    @BindView(R.id.imgAvatar)
    ImageView imgAvatar;
    /**
     * The avatar/send button, the input and the keyboard toggle, enabled and disabled together so
     * a comment cannot be resent while a request is pending.
     */
    @BindViews({R.id.imgAvatar, R.id.etWrite, R.id.cbKeyboardType})
    List<View> vSend;

    /**
     * Hosts the custom view handed over by the web holder while video plays fullscreen.
     */
    @BindView(R.id.videoContainer)
    FrameLayout videoContainer;

    /**
     * Set from post.id or from the numeric "post_id" extra, and stays 0 when neither is given. It
     * must be set before the comment fragments are created in onCreate, since they receive it
     * then. It also forms the analytics screen name.
     */
    private int postId;
    /**
     * Stays null until the intent parcel or the presenter supplies it, which is why every callback
     * below checks it before use.
     */
    @Nullable
    private PostModel post;
    /**
     * Intent flag: when true, onCreate focuses the input and opens the soft keyboard after a short
     * delay.
     */
    private boolean keyboard;
    /**
     * Intent flag passed unchanged to holder.bind and to PreviewActivity.
     */
    private boolean report;
    /**
     * Intent flag: when true, onPost collapses the app bar without animation once the post is
     * bound.
     */
    private boolean scroll;
    /**
     * Kept from onCreateOptionsMenu so onChangeMenuVisible can reach the download item later. It
     * is null until the menu exists.
     */
    private Menu menu;

    private CustomFragmentPagerAdapter adapter;
    private EmojiconsPopup popup;

    /**
     * Receives the post holder's actions. Only like, share and report do anything here; open,
     * comment and write-comment are no-ops on this screen.
     */
    private final BaseCallback baseCallback = new BaseCallback(this) {

        @Override
        public void onLike(BaseHolder holder) {
            super.onLike(holder);
            // super.onLike always runs first. The like request is then sent only when App reports
            // a vote state other than 1 for this post.
            if (post != null && App.getInstance().isVoted(post.id) != 1) {
                like(holder, post);
            }
        }

        @Override
        public void onShare(BaseHolder holder) {
            // Only a ShareHolder can share, so the action is ignored for any other holder type.
            if (holder instanceof ShareHolder) {
                ((ShareHolder) holder).share();
            }
        }

        @Override
        public void onOpen(int position) {

        }

        @Override
        public void onReport(int position) {
            if (post != null) {
                showReportDialog(post.id, post.link);
            }
        }

        @Override
        public void onComment(int position) {

        }

        @Override
        public void onWriteComment(int position) {

        }

    };

    /**
     * Each network handler runs the base handler and then, if a post is bound, calls shareWith
     * with a network tag and that app's package name. It then calls share with the matching
     * ShareType and the holder.
     */
    private final ShareCallback shareCallback = new ShareCallback(this) {

        @Override
        public void onFacebook(ShareHolder holder) {
            super.onFacebook(holder);
            if (post != null) {
                shareWith(post, "facebook", "com.facebook.katana");
                share(post.id, ShareType.FACEBOOK, holder);
            }
        }

        @Override
        public void onTwitter(ShareHolder holder) {
            super.onTwitter(holder);
            if (post != null) {
                shareWith(post, "twitter", "com.twitter.android");
                share(post.id, ShareType.TWITTER, holder);
            }
        }

        @Override
        public void onWhatsapp(ShareHolder holder) {
            super.onWhatsapp(holder);
            if (post != null) {
                shareWith(post, "whatsapp", "com.whatsapp");
                share(post.id, ShareType.WHATSAPP, holder);
            }
        }

        @Override
        public void onOther(final ShareHolder holder) {
            super.onOther(holder);
            if (post != null) {
                // The "more" option opens a share sheet for the share URL tagged "more". The share
                // is recorded only when onShareMore fires, whereas the other networks record it
                // straight away.
                Utils.flipboard(PostActivity.this,
                        preference.getShareUrl(post.id, "more"),
                        post.title, getString(R.string.share_friends),
                        new Utils.OtherShareCallback() {

                    @Override
                    public void onShareMore() {
                        share(post.id, ShareType.OTHER, holder);
                    }

                });
            }
        }

        @Override
        public void onInstagram(final ShareHolder holder) {
            super.onInstagram(holder);
            if (post != null) {

                // For Instagram the image at contentUrl is handed to DownloadService as
                // image/jpeg, together with the instagram flag and the post id. The share is
                // recorded without waiting for the service.
                startService(new Intent(PostActivity.this, DownloadService.class).putExtra("url", post.contentUrl).putExtra("type", "image/jpeg")
                        .putExtra("instagram", true).putExtra("id", post.id));

                share(post.id, ShareType.INSTAGRAM, holder);
            }
        }
    };

    /**
     * A tap on the image opens PreviewActivity with the whole post parcel and the report flag.
     * Votes made there come back through onVotePostFromPreviewEvent.
     */
    private final ImageCallback imageCallback = new ImageCallback(this) {

        @Override
        public void onImage(int position) {
            super.onImage(position);
            Intent intent = new Intent(PostActivity.this, PreviewActivity.class);
            intent.putExtra("post", post);
            intent.putExtra("report", report);
            startActivity(intent);
        }

    };

    /**
     * The web holder's fullscreen video view is added to videoContainer filling it, and the window
     * switches to fullscreen. Hiding it removes every child view and restores the normal window.
     */
    private final WebCallback webCallback = new WebCallback() {
        @Override
        public void onShowCustomView(View view) {
            ViewUtils.setVisibleView(videoContainer);
            videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            PostActivity.this.onFullScreen();
        }

        @Override
        public void onHideCustomView() {
            ViewUtils.setInvisibleView(videoContainer);
            videoContainer.removeAllViews();
            PostActivity.this.onDefaultScreen();
        }
    };

    /**
     * Clears only the fullscreen and keep-screen-on bits with AND-NOT, so other window flags
     * survive. It also locks portrait and resets the system UI visibility.
     */
    private void onDefaultScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(attrs);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }


    /**
     * Sets the two bits with OR and forces landscape. It dims the system bars and keeps the screen
     * on for the duration of playback.
     */
    private void onFullScreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        getWindow().setAttributes(attrs);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    /**
     * The whole vSend row is disabled before the request, so a second tap cannot send the same
     * text twice. The text is trimmed before sending, and the watcher in onCreate already keeps
     * the button disabled for blank input.
     */
    @OnClick(R.id.imgAvatar)
    void onSend() {
        App.getInstance().getAnalytics().trackEvent("post", "send_comment", getScreenAnalytics());
        ButterKnife.apply(vSend, ButterKnifeUtils.enable, false);
        addComment(postId, etWrite.getText().toString().trim());
    }

    /**
     * Unchecked means emoji mode: the input is focused, the soft keyboard is requested if it is
     * not already open, and then the popup is shown above it. Checked dismisses the popup.
     * onKeyboardClose sets the box back to checked, so the box follows the popup.
     */
    @OnCheckedChanged(R.id.cbKeyboardType)
    public void onCheckedChanged(boolean checked) {
        if (!checked) {
            if (!popup.isKeyBoardOpen()) {
                etWrite.setFocusableInTouchMode(true);
                etWrite.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etWrite, InputMethodManager.SHOW_IMPLICIT);
            }
            popup.showAtBottomPending();
        } else {
            popup.dismiss();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_post;
    }

    /**
     * Registering here means sticky events posted while the screen was stopped are delivered when
     * it starts again.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, which mirrors the order used in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The download item is shown only for image posts. The check is repeated here because onPost
     * may have run before the menu existed, when onChangeMenuVisible had no menu to change.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        this.menu = menu;
        if (post != null && post.type == PostType.IMAGE) {
            onChangeMenuVisible(true);
        }
        return true;
    }

    /**
     * Home acts as back, and download is handled locally. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.mnDownload:
                download(item);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The item is disabled on the first tap and is not re-enabled by this class. The analytics
     * label has the form "post/<id>".
     */
    private void download(MenuItem item) {
        item.setEnabled(false);
        if (post != null) {
            App.getInstance().getAnalytics().trackEvent("post", "download", "post/" + post.id);
            this.download(post);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter lives only in this method and is used only to fetch the post by id.
        PostPresenter presenter = new PostPresenter(new ApiClient(), PostActivity.this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent() != null) {
            // A "model" parcel takes priority over "post_id". The id arrives as a string, so "42"
            // becomes 42.
            post = getIntent().getParcelableExtra("model");
            String pushId = getIntent().getStringExtra("post_id");
            if (pushId != null) postId = Integer.valueOf(pushId);
            keyboard = getIntent().getBooleanExtra("keyboard", false);
            report = getIntent().getBooleanExtra("report", false);
            scroll = getIntent().getBooleanExtra("scroll", false);
        }
        // With a parcel the post is bound at once. With only a positive id, for example 42,
        // getPost(42) runs and answers through onPost or an error callback. With neither, the
        // screen closes through onPostError.
        if (post != null) {
            postId = post.id;
            onPost(post);
        } else if (postId > 0) {
            presenter.getPost(postId);
        } else {
            onPostError(new RuntimeException());
        }
        App.getInstance().getAnalytics().trackScreen(getScreenAnalytics());
        if (keyboard) {
            // HACK Wait while Activity render screen
            etWrite.postDelayed(new Runnable() {
                @Override
                public void run() {
                    etWrite.setFocusableInTouchMode(true);
                    etWrite.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etWrite, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 200);
        }

        // The box starts empty, so sending starts disabled, as the watcher leaves it for blank text.
        imgAvatar.setEnabled(false);
        etWrite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank text swaps in the send icon and enables the button. Text such as "
                // " trims to empty, so onLoadUser restores the avatar and the button is disabled
                // again.
                if (s.toString().trim().length() > 0){
                    imgAvatar.setImageResource(R.drawable.send_icon_combo);
                    imgAvatar.setEnabled(true);
                } else {
                    onLoadUser();
                    imgAvatar.setEnabled(false);
                }
            }
        });

        // The popup opens inside bottomsheet, and setSizeForSoftKeyboard is called before any of
        // the listeners are set.
        popup = new EmojiconsPopup(bottomsheet, PostActivity.this);
        popup.setSizeForSoftKeyboard();

        popup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {

            @Override
            public void onKeyboardOpen(int keyBoardHeight) {

            }

            @Override
            public void onKeyboardClose() {
                // Closing the keyboard while the popup is showing closes the popup as well.
                // Setting the box to checked also fires onCheckedChanged with true.
                if (popup.isShowing()) {
                    popup.dismiss();
                    cbKeyboardType.setChecked(true);
                }
            }
        });

        //On emoji clicked, add it to edittext
        popup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {

            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                if (etWrite == null || emojicon == null) {
                    return;
                }

                // With no cursor the selection start is negative, so the emoji is appended.
                // Otherwise the emoji replaces the selection; min and max cover a backward
                // selection, so start 5 and end 2 replace the range 2 to 5.
                int start = etWrite.getSelectionStart();
                int end = etWrite.getSelectionEnd();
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

        //On backspace clicked, emulate the KEYCODE_DEL key event
        popup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {

            @Override
            public void onEmojiconBackspaceClicked(View v) {
                // The synthetic key event carries the soft-keyboard flags, so the input deletes
                // exactly as if the keyboard's backspace had been pressed.
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                etWrite.dispatchKeyEvent(event);
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded and no refresh is
                // running. An offset of -120 therefore disables it.
                swipe.setEnabled(verticalOffset >= 0 && !swipe.isRefreshing());
            }
        });
        swipe.setColorSchemeResources(R.color.colorPrimary);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads only the comment fragment on the visible tab.
                CommentListFragment fragment = (CommentListFragment) adapter.getItem(pager.getCurrentItem());
                fragment.reload();
            }
        });
        // Tab order is 0 for all (newest) and 1 for best, and both fragments are created for the
        // same postId.
        adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(getString(R.string.post_tab_all), NewCommentListFragment.newInstance(postId));
        adapter.addFragment(getString(R.string.post_tab_best), BestCommentListFragment.newInstance(postId));
        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls its list smoothly back to the top.
                CommentListFragment fragment = (CommentListFragment) adapter.getItem(pager.getCurrentItem());
                fragment.smoothScrollToTop();
            }
        });
        // The screen opens on tab 1, the best comments.
        pager.setCurrentItem(1);
        onLoadUser();
    }

    /**
     * Loads the current user's avatar circle-cropped into the send button. With no user the model
     * is null, so only the placeholder shows. The text watcher also calls this to restore the
     * avatar once the input turns blank.
     */
    private void onLoadUser() {
        UserModel user = App.getInstance().getCurrentUser();
        String avatar = null;
        if (user != null) {
            avatar = getUserAvatar(user.avatar);
        }
        Glide.with(PostActivity.this).load(avatar).apply(new RequestOptions().placeholder(R.drawable.placeholder_user)).apply(RequestOptions.circleCropTransform()).into(imgAvatar);
    }

    /**
     * Gives names such as "post/42". These are used for trackScreen and for the send_comment
     * event.
     */
    @Override
    public String getScreenAnalytics() {
        return "post/" + postId;
    }

    /**
     * Passes the ShareModel returned for the share to the holder so it can update that network's
     * count.
     */
    @Override
    public void onShare(ShareModel model, ShareType type, ShareHolder holder) {
        holder.onCountUpdate(type, model);
    }

    /**
     * Pre-updates the holder's count from the post's current share data, and only when the post
     * has any.
     */
    @Override
    public void onBeforeShare(ShareHolder holder, ShareType network) {
        if (post != null && post.share != null) {
            holder.onBeforeCount(network, post.share);
        }
    }

    /**
     * An optimistic like: the animation plays and the count shows rate plus one, so 10 becomes
     * "11". onLike then replaces this with the server's value, and either error callback reverses
     * it.
     */
    @Override
    public void onBeforeLike(BaseHolder holder, int rate) {
        holder.imgLike.playAnimation();
        holder.txtLikeCount.setText(String.valueOf(rate + 1));
    }

    /**
     * Stores the server's ratePlus in the post, so a later PreviewActivity opened from this screen
     * gets the new count. The count is also posted sticky for the users and editors lists.
     */
    @Override
    public void onLike(int id, BaseHolder holder, VoteModel model) {
        super.onLike(id, holder, model);
        if (post != null) {
            post.ratePlus = model.ratePlus;
        }
        holder.txtLikeCount.setText(String.valueOf(model.ratePlus));
        EventBus.getDefault().postSticky(new UsersVotePostEvent(id, model.ratePlus));
        EventBus.getDefault().postSticky(new EditorsVotePostEvent(id, model.ratePlus));
    }

    /**
     * Undoes the optimistic like by reversing the animation and showing the count passed in.
     */
    @Override
    public void onConnectionErrorLike(int count, BaseHolder holder) {
        holder.imgLike.reverseAnimation();
        holder.txtLikeCount.setText(String.valueOf(count));
    }

    /**
     * Undoes the optimistic like in the same way as a connection error does; the throwable is not
     * used.
     */
    @Override
    public void onErrorLike(int count, BaseHolder holder, Throwable throwable) {
        holder.imgLike.reverseAnimation();
        holder.txtLikeCount.setText(String.valueOf(count));
    }

    /**
     * The layout is chosen by post type. IMAGE shows the download item and uses imageCallback, GIF
     * uses neither, and every other type gets the web holder with webCallback. Each holder's
     * comment block is hidden when present.
     */
    @Override
    public void onPost(PostModel model) {
        post = model;
        if (isImagePost(post)) {
            onChangeMenuVisible(true);
            final View v = LayoutInflater.from(this).inflate(R.layout.item_post_image, null, false);
            ltContent.addView(v);
            ImageHolder holder = new ImageHolder(v, baseCallback, imageCallback, shareCallback);
            holder.bind(post,  report);
            if (holder.blockComment != null) {
                holder.blockComment.setVisibility(View.GONE);
            }
        } else if (isGifPost(post)) {
            final View v = LayoutInflater.from(this).inflate(R.layout.item_post_gif, null, false);
            ltContent.addView(v);
            GifHolder holder = new GifHolder(v, baseCallback, shareCallback);
            holder.bind(post,  report);
            if (holder.blockComment != null) {
                holder.blockComment.setVisibility(View.GONE);
            }
        } else {
            final View v = LayoutInflater.from(this).inflate(R.layout.item_post_web, null, false);
            ltContent.addView(v);
            WebHolder holder = new WebHolder(v, baseCallback, webCallback, shareCallback);
            holder.bind(post,  report);
            if (holder.blockComment != null) {
                holder.blockComment.setVisibility(View.GONE);
            }
        }
        // The collapse runs without animation, so the comments are in view as soon as the post
        // appears.
        if (scroll) {
            appbar.setExpanded(false, false);
        }
    }

    private boolean isImagePost(PostModel post) {
        return post.type == PostType.IMAGE;
    }

    private boolean isGifPost(PostModel post) {
        return post.type == PostType.GIF;
    }

    /**
     * Any failure to get the post closes the screen; onCreate also takes this path when no post or
     * id was supplied.
     */
    @Override
    public void onPostError(Throwable throwable) {
        onBackPressed();
    }

    /**
     * A connection failure while loading the post closes the screen as well.
     */
    @Override
    public void onPostConnectionError() {
        onBackPressed();
    }

    /**
     * No progress is shown while a comment is sent; the disabled send row is the only feedback.
     */
    @Override
    public void onShowAddCommentProgress() {
    }

    @Override
    public void onHideAddCommentProgress() {
    }

    /**
     * A relative path is prefixed with the app's base URL, so "/img/a.png" becomes the base URL
     * followed by "/img/a.png". URLs starting with "http" are returned as they are.
     */
    @NonNull
    private String getUserAvatar(String url) {
        return !url.startsWith("http") && !url.startsWith("https") ? App.getInstance().getBaseUrl() + url : url;
    }

    /**
     * Confirming the dialog builds a subject from the feed locale and post id, and a message from
     * the link, the GCM token and the locale. It sends them through FeedbackPresenter and shows
     * the thanks toast without waiting for a result.
     */
    private void showReportDialog(final int id, final String link) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ReportDialogTheme);
        builder.setTitle(getString(R.string.report_dialog_title));
        builder.setMessage(getString(R.string.report_dialog_message));
        builder.setPositiveButton(getString(R.string.report_dialog_report), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String locale = LocaleUtils.getFeedLocale(preference.getLocale());
                FeedbackPresenter presenter = new FeedbackPresenter(new ApiClient());
                presenter.report(getSubject(id, locale), UGCUtils.getMessage(link, preference.getGCMRegistrationToken(), locale));
                dialog.dismiss();
                toast(R.string.report_thanks);
            }
        });
        builder.setNegativeButton(getString(R.string.report_dialog_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Formats the report_subject string with the locale first and the id second.
     */
    private String getSubject(int id, String locale) {
        return getString(R.string.report_subject, locale, id);
    }

    /**
     * Does nothing until the menu exists, which is why onCreateOptionsMenu repeats the check.
     */
    private void onChangeMenuVisible(boolean enable) {
        if (menu != null) {
            MenuItem mnDownload = menu.findItem(R.id.mnDownload);
            mnDownload.setVisible(enable);
        }
    }

    @Override
    public void onComment(CommentModel model) {
        // The server accepted the comment: it counts towards the rate prompt.
        preference.onComment();
        // Re-enables the row first. Clearing the text then makes the watcher restore the avatar
        // and disable the button again.
        ButterKnife.apply(vSend, ButterKnifeUtils.enable, true);
        etWrite.setText("");
        if (pager.getCurrentItem() != TAB_NEW) {
            pager.setCurrentItem(TAB_NEW, true);
        }
        // Attaches the user's avatar to the returned comment, so the inserted comment shows the
        // author's picture.
        UserModel user = App.getInstance().getCurrentUser();
        if (user != null) {
            model.userAvatar = getUserAvatar(user.avatar);
        }
        // The comment is inserted at the top only if the "all" fragment has already loaded; an
        // unloaded fragment is left to its own loading.
        CommentListFragment fragment = (CommentListFragment) adapter.getItem(TAB_NEW);
        if (fragment.isLoaded()) {
            fragment.addToTop(model);
        }
    }

    @Override
    public void onConnectionErrorAddComment() {
        // Re-enables the row so the user can retry with the same text, which stays in the input.
        ButterKnife.apply(vSend, ButterKnifeUtils.enable, true);
        toast(R.string.no_connection);
    }

    @Override
    public void onErrorAddComment(Throwable throwable) {
        ButterKnife.apply(vSend, ButterKnifeUtils.enable, true);
        // An ApplicationException carries its own error for the toast. Any other failure shows the
        // generic inner_error string.
        if (throwable instanceof ApplicationException) {
            ApplicationException exception = (ApplicationException) throwable;
            toast(exception.error);
        } else {
            toast(R.string.inner_error);
        }
    }

    @Override
    public boolean isRefreshing() {
        return swipe.isRefreshing();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipe.setRefreshing(refreshing);
    }

    /**
     * The sticky event is removed first so it is not delivered again on the next onStart. It is
     * rebroadcast for both lists, and the like views are looked up by id inside whichever holder
     * is bound. Either view can be null when no bound layout has it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVotePostFromPreviewEvent(VotePostEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        EventBus.getDefault().postSticky(new UsersVotePostEvent(event.id, event.rate));
        EventBus.getDefault().postSticky(new EditorsVotePostEvent(event.id, event.rate));
        LottieAnimationView imgLike = findViewById(R.id.imgLike);
        if (imgLike != null) {
            imgLike.playAnimation();
        }
        TextView txtLikeCount = findViewById(R.id.txtLikeCount);
        if (txtLikeCount != null) {
            txtLikeCount.setText(String.valueOf(event.rate));
        }
    }

    /**
     * Removing the sticky event makes the collapse happen once per event, without animation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCommentListScrollEvent(CommentListScrollEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        appbar.setExpanded(false, false);
    }

}
