/*
 * Shows a share overlay on top of a post, with a button and a share count for each network. The
 * overlay opens and closes with animations, and each tap is passed to a ShareCallback together
 * with this holder. bind sizes the overlay to the post and hides it if it is open. When the post
 * has share data, bind also hides the networks whose apps are not installed and fills in the
 * counts. share() toggles the overlay, and onBeforeCount and onCountUpdate change one network's
 * count without rebinding. Subclasses add the post content and get this behaviour through
 * super.bind.
 */
package sports.ru.rabona.view.holder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import sports.ru.rabona.R;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.business.model.ShareModel;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.view.base.BaseCallback;
import sports.ru.rabona.view.base.BaseHolder;
import sports.ru.rabona.view.post.PostType;
import sports.ru.rabona.view.post.callback.ShareCallback;
import sports.ru.rabona.view.share.ShareType;

public class ShareHolder extends BaseHolder {

    /**
     * All ten share buttons, an image and a label for each network, which show and hide animate
     * together; the per-network lists below let onRender hide one network's pair in a single call.
     */
    @BindViews({R.id.imgWhatsApp, R.id.txtWhatsApp,
            R.id.imgInstagram, R.id.txtInstagram,
            R.id.imgFacebbok, R.id.txtFacebook,
            R.id.imgTwitter, R.id.txtTwitter,
            R.id.imgOther, R.id.txtOther,
    })
    List<View> vShare;
    @BindViews({R.id.imgWhatsApp, R.id.txtWhatsApp})
    List<View> vWhatsapp;
    @BindViews({R.id.imgInstagram, R.id.txtInstagram})
    List<View> vInstagram;
    @BindViews({R.id.imgFacebbok, R.id.txtFacebook})
    List<View> vFacebook;
    @BindViews({R.id.imgTwitter, R.id.txtTwitter})
    List<View> vTwitter;
    /**
     * The close image and the overlay layout; their visibility is the overlay's open or closed
     * state, and tapping either one closes it.
     */
    @BindViews({R.id.imgClose, R.id.ltShare})
    List<View> vShow;

    @BindView(R.id.txtWhatsApp)
    TextView txtWhatsApp;
    @BindView(R.id.txtInstagram)
    TextView txtInstagram;
    @BindView(R.id.txtFacebook)
    TextView txtFacebook;
    @BindView(R.id.txtTwitter)
    TextView txtTwitter;
    @BindView(R.id.txtOther)
    TextView txtOther;
    @BindView(R.id.ltShare)
    ConstraintLayout ltShare;

    private final ShareCallback shareCallback;

    @OnClick({R.id.imgWhatsApp, R.id.txtWhatsApp})
    void onWhatsapp() {
        shareCallback.onWhatsapp(this);
    }

    @OnClick({R.id.imgFacebbok, R.id.txtFacebook})
    void onFacebook() {
        shareCallback.onFacebook(this);
    }

    @OnClick({R.id.imgInstagram, R.id.txtInstagram})
    void onInstagram() {
        shareCallback.onInstagram(this);
    }

    @OnClick({R.id.imgTwitter, R.id.txtTwitter})
    void onTwitter() {
        shareCallback.onTwitter(this);
    }

    @OnClick({R.id.imgOther, R.id.txtOther})
    void onOther() {
        shareCallback.onOther(this);
    }

    /**
     * Closes the overlay locally without telling the callback.
     */
    @OnClick({R.id.imgClose, R.id.ltShare})
    void onClose() {
        hide();
    }

    protected ShareHolder(View view, BaseCallback baseCallback, ShareCallback shareCallback) {
        super(view, baseCallback);
        this.shareCallback = shareCallback;
    }

    /**
     * Resizing comes first, so the overlay matches this post even while hidden. An overlay left
     * open from an earlier post is hidden before the new post's buttons and counts are set up.
     */
    @Override
    public void bind(PostModel post, boolean report) {
        super.bind(post, report);

        resize(post);

        goneIfNeeded();

        if (post.share != null) {
            onRender(post);
        }
    }

    /**
     * Reads each network's package name from a string resource and sets that network's image and
     * label to GONE when the app is not installed. Instagram is also hidden for any post whose
     * type is not IMAGE.
     */
    private void onRender(PostModel post) {
        Context context = itemView.getContext();

        if (!isInstall(context, R.string.com_whatsapp)) {
            ButterKnife.apply(vWhatsapp, invisible);
        }
        if (!isInstall(context, R.string.com_facebook)) {
            ButterKnife.apply(vFacebook, invisible);
        }
        if (!isInstall(context, R.string.com_twitter)) {
            ButterKnife.apply(vTwitter, invisible);
        }
        if (!isInstall(context, R.string.com_instagram) || post.type != PostType.IMAGE) {
            ButterKnife.apply(vInstagram, invisible);
        }
        if (post.share == null) return;
        onCount(post.share);
    }

    /**
     * Writes every network's count as decimal text; for example, a whatsapp count of 12 shows
     * "12".
     */
    private void onCount(ShareModel share) {
        txtWhatsApp.setText(String.valueOf(share.whatsapp));
        txtInstagram.setText(String.valueOf(share.instagram));
        txtFacebook.setText(String.valueOf(share.facebook));
        txtTwitter.setText(String.valueOf(share.twitter));
        txtOther.setText(String.valueOf(share.other));
    }

    /**
     * Shows only the given network's count from model and leaves the other labels unchanged; a
     * type not listed here changes nothing.
     */
    public void onCountUpdate(final ShareType type, final ShareModel model) {
        switch (type) {
            case WHATSAPP:
                txtWhatsApp.setText(String.valueOf(model.whatsapp));
                break;
            case FACEBOOK:
                txtFacebook.setText(String.valueOf(model.facebook));
                break;
            case INSTAGRAM:
                txtInstagram.setText(String.valueOf(model.instagram));
                break;
            case TWITTER:
                txtTwitter.setText(String.valueOf(model.twitter));
                break;
            case OTHER:
                txtOther.setText(String.valueOf(model.other));
                break;
        }
    }

    /**
     * Increments the count inside the model before showing it, so the model and the label agree;
     * for example, facebook 4 becomes 5 in both.
     */
    public void onBeforeCount(final ShareType type, final ShareModel model) {
        switch (type) {
            case WHATSAPP:
                txtWhatsApp.setText(String.valueOf(++model.whatsapp));
                break;
            case FACEBOOK:
                txtFacebook.setText(String.valueOf(++model.facebook));
                break;
            case INSTAGRAM:
                txtInstagram.setText(String.valueOf(++model.instagram));
                break;
            case TWITTER:
                txtTwitter.setText(String.valueOf(++model.twitter));
                break;
            case OTHER:
                txtOther.setText(String.valueOf(++model.other));
                break;
        }
    }

    /**
     * Resize the share layout to the post's width and height
     *
     * @param post {@link PostModel}
     */
    protected void resize(PostModel post) {
        // The new FrameLayout parameters replace the old ones entirely, so only the post's width
        // and height remain and any earlier margins or gravity are dropped.
        ltShare.setLayoutParams(new FrameLayout.LayoutParams(post.width, post.height));
    }

    /**
     * Any state other than VISIBLE counts as closed, including INVISIBLE after hide and GONE after
     * goneIfNeeded, so the next call opens the overlay.
     */
    public void share() {
        if (ltShare.getVisibility() != View.VISIBLE) show();
        else hide();
    }

    /**
     * An overlay that is already GONE is left alone; otherwise the close image and the layout
     * become GONE at once, with no animation.
     */
    private void goneIfNeeded() {
        if (ltShare.getVisibility() != View.GONE)
            ButterKnife.apply(vShow, invisible);
    }

    /**
     * slideIn only starts an animation and never changes visibility. The overlay's visible state
     * comes from vShow, so buttons that onRender set to GONE stay hidden.
     */
    private void show() {
        ButterKnife.apply(vShare, slideIn);
        ButterKnife.apply(vShow, in);
    }

    private void hide() {
        ButterKnife.apply(vShare, slideOut);
        ButterKnife.apply(vShow, out);
    }

    @SuppressWarnings("all")
    private static final ButterKnife.Action<View> slideIn = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_right_share));
        }
    };

    @SuppressWarnings("all")
    private static final ButterKnife.Action<View> in = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            // Starts the fade-in and then makes the view VISIBLE, which is what share() later
            // reads as open.
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_in_share));
            view.setVisibility(View.VISIBLE);
        }
    };

    @SuppressWarnings("all")
    private static final ButterKnife.Action<View> slideOut = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_out_left_share));
        }
    };

    @SuppressWarnings("all")
    private static final ButterKnife.Action<View> out = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.fade_out_share));
            // Sets INVISIBLE rather than GONE after the fade-out; share() treats that as closed
            // and reopens on the next call.
            view.setVisibility(View.INVISIBLE);
        }
    };

    @SuppressWarnings("all")
    private static final ButterKnife.Action<View> invisible = new ButterKnife.Action<View>() {
        @Override
        public void apply(@NonNull View view, int index) {
            // Sets GONE with no animation, so the views take no layout space.
            view.setVisibility(View.GONE);
        }
    };

    private boolean isInstall(Context context, int resId) {
        // Looks up the package name behind resId and passes it to Utils.isInstall.
        return Utils.isInstall(context, context.getString(resId));
    }
}
