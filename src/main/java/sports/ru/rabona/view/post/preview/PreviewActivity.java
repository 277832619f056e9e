/*
 * Full-screen image preview for a single post passed in the launching Intent. onCreate reads the
 * post and the report flag, then sets up the toolbar, padding and shadow views. It then binds a
 * PreviewHolder to the bottom sheet, wiring in two callbacks. The holder's like, comment, report
 * and share taps come back through those callbacks into the inherited like/share/download helpers.
 * The result hooks above those callbacks animate the like counter and post sticky EventBus events.
 * Tapping the image toggles the toolbar, shadows and bottom panel together.
 */
package sports.ru.rabona.view.post.preview;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.github.chrisbanes.photoview.PhotoView;

import org.greenrobot.eventbus.EventBus;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.business.model.ShareModel;
import sports.ru.rabona.business.model.VoteModel;
import sports.ru.rabona.data.ApiClient;
import sports.ru.rabona.presentation.utils.ScreenUtils;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.presentation.view.services.DownloadService;
import sports.ru.rabona.view.base.BaseCallback;
import sports.ru.rabona.view.base.BaseHolder;
import sports.ru.rabona.view.feedback.FeedbackPresenter;
import sports.ru.rabona.view.holder.ShareHolder;
import sports.ru.rabona.view.post.PostType;
import sports.ru.rabona.view.post.callback.ShareCallback;
import sports.ru.rabona.view.post.list.editors.EditorsVotePostEvent;
import sports.ru.rabona.view.post.list.users.UsersVotePostEvent;
import sports.ru.rabona.view.share.ShareActivity;
import sports.ru.rabona.view.share.ShareType;
import sports.ru.rabona.view.utils.LocaleUtils;
import sports.ru.rabona.view.utils.UGCUtils;
import sports.ru.rabona.view.vote.CommentListScrollEvent;
import sports.ru.rabona.view.vote.post.VotePostEvent;

public class PreviewActivity extends ShareActivity {

    /**
     * Intent extra keys: POST carries the Parcelable PostModel, REPORT a boolean that is passed to
     * the holder's bind.
     */
    public static final String POST = "post";
    public static final String REPORT = "report";

    /**
     * Shared fade actions for show() and hide(); each starts the animation and switches visibility
     * in the same call.
     */
    private static final ButterKnife.Action<View> in = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in_share));
            view.setVisibility(View.VISIBLE);
        }
    };

    private static final ButterKnife.Action<View> out = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out_share));
            view.setVisibility(View.GONE);
        }
    };

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.bottomsheet) BottomSheetLayout bottomsheet;
    @BindView(R.id.ltPostBase) ConstraintLayout ltPostBase;
    @BindView(R.id.ltShare) ConstraintLayout ltShare;
    @BindView(R.id.pvImage) PhotoView pvImage;

    @BindView(R.id.vShadowTop) View vShadowTop;
    @BindView(R.id.vShadowBottom) View vShadowBottom;

    /**
     * Kept so the download item can be toggled after the menu exists; it stays null until
     * onCreateOptionsMenu runs.
     */
    private Menu menu;

    /**
     * Null when the Intent lacked a post, in which case the views are never initialised and every
     * callback below returns without acting.
     */
    @Nullable
    private PostModel post;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        this.menu = menu;
        // This runs after onCreate, so post is already read; the download item is only ever made
        // visible here, and only for IMAGE posts.
        if (post != null && post.type == PostType.IMAGE) {
            onChangeMenuVisible(true);
        }
        return true;
    }

    private void onChangeMenuVisible(boolean value) {
        // Silently does nothing if called before the options menu has been inflated.
        if (menu != null) {
            MenuItem mnDownload = menu.findItem(R.id.mnDownload);
            mnDownload.setVisible(value);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.mnDownload:
                download(post);
                break;
            default:
                res = super.onOptionsItemSelected(item);
                break;
        }
        return res;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When no post arrives, neither initView nor the holder runs, so the screen stays unbound.
        if (getIntent() != null) {
            post =  getIntent().getParcelableExtra(POST);
            boolean report = getIntent().getBooleanExtra(REPORT, false);
            if (post != null) {
                initView();
                // The holder binds against the bottom sheet as its root view, and its taps come
                // back through the two callback fields declared below.
                PreviewHolder holder = new PreviewHolder(bottomsheet, baseCallback, shareCallback);
                holder.bind(post, report);
            }
        }
    }

    @Override
    public String getScreenAnalytics() {
        return null;
    }

    @Override
    public void onShare(ShareModel model, ShareType type, ShareHolder holder) {
        holder.onCountUpdate(type, model);
    }

    @Override
    public void onBeforeShare(ShareHolder holder, ShareType network) {
        // Seeds the holder's counter from the post's existing share data before the network call;
        // skipped when the post carries none.
        if (post != null && post.share != null) {
            holder.onBeforeCount(network, post.share);
        }
    }

    @Override
    public void onBeforeLike(BaseHolder holder, int rate) {
        holder.imgLike.playAnimation();
        holder.txtLikeCount.setText(String.valueOf(rate + 1));
    }

    @Override
    public void onConnectionErrorLike(int count, BaseHolder holder) {
        holder.imgLike.reverseAnimation();
        holder.txtLikeCount.setText(String.valueOf(count));
    }

    @Override
    public void onErrorLike(int count, BaseHolder holder, Throwable throwable) {
        holder.imgLike.reverseAnimation();
        holder.txtLikeCount.setText(String.valueOf(count));
    }

    @Override
    public void onLike(int id, BaseHolder holder, VoteModel model) {
        super.onLike(id, holder, model);

        // Sticky events carry the server's ratePlus to the vote, users-list and editors-list
        // subscribers, which still receive them if they register after this screen closes.
        EventBus.getDefault().postSticky(new VotePostEvent(id, model.ratePlus));
        EventBus.getDefault().postSticky(new UsersVotePostEvent(id, model.ratePlus));
        EventBus.getDefault().postSticky(new EditorsVotePostEvent(id, model.ratePlus));

        // Replaces the optimistic value with the server count, which may differ from rate + 1.
        holder.txtLikeCount.setText(String.valueOf(model.ratePlus));
    }

    /**
     * Initialised with the activity, before onCreate, but it reads post only when a tap arrives,
     * so it sees the value set in onCreate.
     */
    private final BaseCallback baseCallback = new BaseCallback(this) {

        @Override
        public void onOpen(int position) { }

        @Override
        public void onLike(BaseHolder holder) {
            super.onLike(holder);
            // A like is sent only when a post is present and App.isVoted for its id does not
            // return 1.
            if (post != null && App.getInstance().isVoted(post.id) != 1) {
                like(holder, post);
            }
        }

        @Override
        public void onComment(int position) {
            super.onComment(position);
            // The sticky scroll event is posted before finish() so whichever screen resumes can
            // pick it up once it subscribes.
            EventBus.getDefault().postSticky(new CommentListScrollEvent());
            finish();
        }

        @Override
        public void onWriteComment(int position) { }

        @Override
        public void onShare(BaseHolder holder) {
            super.onShare(holder);
            if (holder instanceof ShareHolder) {
                ((ShareHolder) holder).share();
            }
        }

        @Override
        public void onReport(int position) {
            if (post != null) {
                showReportDialog(post.id, post.link);
            }
        }
    };

    /**
     * Each network handler follows the same order: track an analytics event labelled "post/<id>",
     * launch the external share, then call share() with the matching ShareType to record it and
     * update the holder.
     */
    private final ShareCallback shareCallback = new ShareCallback(this) {

        @Override
        public void onWhatsapp(ShareHolder holder) {
            if (post != null) {
                App.getInstance().getAnalytics().trackEvent(preference.getSharingTypeString(), "whatsapp", "post/" + post.id);
                shareWith(post, "whatsapp", "com.whatsapp");
                share(post.id, ShareType.WHATSAPP, holder);
            }
        }

        @Override
        public void onFacebook(ShareHolder holder) {
            if (post != null) {
                App.getInstance().getAnalytics().trackEvent(preference.getSharingTypeString(), "facebook", "post/" + post.id);

                shareWith(post, "facebook", "com.facebook.katana");
                share(post.id, ShareType.FACEBOOK, holder);
            }
        }

        @Override
        public void onInstagram(ShareHolder holder) {
            if (post != null) {
                App.getInstance().getAnalytics().trackEvent(preference.getSharingTypeString(), "instagram", "post/" + post.id);

                // This network skips shareWith and instead starts DownloadService with the content
                // URL, an image/jpeg type, the post id and an instagram flag.
                startService(new Intent(PreviewActivity.this, DownloadService.class)
                    .putExtra("url", post.contentUrl)
                    .putExtra("type", "image/jpeg")
                    .putExtra("instagram", true)
                    .putExtra("id", post.id));
                share(post.id, ShareType.INSTAGRAM, holder);
            }
        }

        @Override
        public void onTwitter(ShareHolder holder) {
            if (post != null) {
                App.getInstance().getAnalytics().trackEvent(preference.getSharingTypeString(), "twitter", "post/" + post.id);
                shareWith(post, "twitter", "com.twitter.android");
                share(post.id, ShareType.TWITTER, holder);
            }
        }

        @Override
        public void onOther(ShareHolder holder) {
            if (post != null) {
                App.getInstance().getAnalytics().trackEvent(preference.getSharingTypeString(), "more", "post/" + post.id);
                // The share is recorded only when the chooser reports back through onShareMore,
                // not immediately as in the other handlers.
                Utils.flipboard(PreviewActivity.this, preference.getShareUrl(post.id, "more"), post.title, getString(R.string.share_friends), new Utils.OtherShareCallback() {
                    @Override
                    public void onShareMore() {
                        share(post.id, ShareType.OTHER, holder);
                    }
                });
            }
        }
    };

    private void showReportDialog(int id, String link) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ReportDialogTheme);
        builder.setTitle(getString(R.string.report_dialog_title));
        builder.setMessage(getString(R.string.report_dialog_message));

        builder.setPositiveButton(getString(R.string.report_dialog_report), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String locale = LocaleUtils.getFeedLocale(preference.getLocale());

                // A new presenter and ApiClient are created per report. The subject is built from
                // the feed locale and the post id, and the message from the link, the GCM token
                // and the locale.
                FeedbackPresenter presenter = new FeedbackPresenter(new ApiClient());
                presenter.report(
                        getSubject(id, locale),
                        UGCUtils.getMessage(link, preference.getGCMRegistrationToken(), locale));
                dialog.dismiss();
                // The thank-you toast appears right after the request is issued; the shown code
                // does not wait for its outcome.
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

    private String getSubject(int id, String locale) {
        return getString(R.string.report_subject, locale, id);
    }

    private void initView() {
        pvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar visibility serves as the single flag for the whole overlay, since show()
                // and hide() always change it together with the shadows and bottom panel.
                if (toolbar.getVisibility() == View.VISIBLE) {
                    hide();
                } else {
                    show();
                }
            }
        });

        if (getSupportActionBar() != null) {
            // A title equal to the literal "0" is displayed as an empty title.
            if (!"0".equals(post.title)) {
                getSupportActionBar().setTitle(post.title);
            } else {
                getSupportActionBar().setTitle("");
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The top padding pushes the toolbar's contents below the status bar, which this layout
        // appears to draw under.
        toolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        // The listener removes itself on its first call, so the shadow is sized once, from the
        // first laid-out toolbar height plus 48dp. For example, a 168px toolbar at density 3 gives
        // 168 + 144 = 312px.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                vShadowTop.getLayoutParams().height = toolbar.getHeight() + ScreenUtils.dpToPx(48);
            }
        });

        ltPostBase.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ltPostBase.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The share layout is inset below the status bar and above the bottom panel by the
                // panel's measured height. The bottom shadow gets that height plus 48dp.
                ltShare.setPadding(0, getStatusBarHeight(), 0, ltPostBase.getHeight());
                vShadowBottom.getLayoutParams().height = ltPostBase.getHeight() + ScreenUtils.dpToPx(48);
            }
        });

        // Set synchronously before the first layout pass, so the height read in the listener above
        // already includes this navigation-bar padding.
        ltPostBase.setPadding(0, 0, 0, getNavigationBarHeight());
    }

    /**
     * Reads the platform's status_bar_height dimension. It returns 0 below KitKat or when the
     * resource id is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup for navigation_bar_height, with the same 0 fallback.
     */
    private int getNavigationBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void show() {
        ButterKnife.apply(toolbar, in);
        ButterKnife.apply(vShadowTop, in);
        ButterKnife.apply(vShadowBottom, in);
        ButterKnife.apply(ltPostBase, in);
    }

    private void hide() {
        ButterKnife.apply(toolbar, out);
        ButterKnife.apply(vShadowTop, out);
        ButterKnife.apply(vShadowBottom, out);
        ButterKnife.apply(ltPostBase, out);
    }
}
