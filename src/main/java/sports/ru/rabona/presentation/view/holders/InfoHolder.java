/*
 * Holds the action row under a post (like, comments, write-comment, share button, ad view) and one
 * share overlay shared by all holders in the same parent FrameLayout. A single
 * DelayDebouncingOnClickListener per holder handles every click by view id and calls InfoCallback
 * with the holder and its stored position. setCounts stores the post, platform availability and
 * share counts, and writes the counts to the overlay's buttons; setVisibility reads these values,
 * so setCounts has to come first. showSharelayout points the overlay's buttons at this holder and
 * toggles the overlay, while onShare raises the displayed counts after a share.
 */
package sports.ru.rabona.presentation.view.holders;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mopub.mobileads.MoPubView;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.OnShareModel;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.SNAvaliableModel;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.activity.NewPostActivity;
import sports.ru.rabona.presentation.view.adapters.callback.InfoCallback;
import sports.ru.rabona.presentation.view.ui.DelayDebouncingOnClickListener;

public class InfoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgComments)
    public CheckedTextView imgComments;
    @BindView(R.id.imgLike)
    public CheckedTextView imgLike;
    @BindView(R.id.ltCommentBlock)
    public LinearLayout ltCommentBlock;
    @BindView(R.id.imgShareButton)
    public AppCompatButton imgShareButton;
    @BindView(R.id.vMoPub)
    public MoPubView vMoPub;
    @BindView(R.id.ltComments)
    public LinearLayout ltComments;
    @BindView(R.id.txtWriteComment)
    public TextView txtWriteComment;

    /**
     * Says which platforms sharing is possible to. setVisibility reads it, so setCounts must set
     * it first.
     */
    SNAvaliableModel avaliable;
    public FrameLayout container;
    View content;
    public View getContent() {
        return content;
    }
    public void setContent(View content) {
        this.content = content;
    }
    private final InfoCallback infoCallback;
    /**
     * Position passed to every callback. It is -1 unless given to the constructor or to
     * setPosition. The click listener reads it when a click happens, so setPosition affects later
     * clicks.
     */
    private int position = -1;
    private Context context;
    /**
     * FrameLayout that holds the single share overlay; searched by id in the constructor and in
     * showSharelayout.
     */
    private FrameLayout parent;
    public InfoHolder(Context context, View itemView, final InfoCallback infoCallback,FrameLayout parent) {
        // Passes position -1, so callbacks receive -1 until setPosition is called.
        this(context,itemView,infoCallback,parent,-1);
    }
    /**
     * Returns the stored position, not one asked of the RecyclerView.
     */
    public int getCorrectPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public InfoHolder(Context context, View itemView, final InfoCallback infoCallback,FrameLayout parent, int position) {
        super(itemView);
        // Binding must come first, because the listeners below go on the bound fields.
        // delayDebouncingOnClickListener is already assigned here, since field initializers run
        // before this body.
        ButterKnife.bind(this, itemView);
        this.context = context;
        // setVisibility reads the download-failed flag through this.
        spUtils = new SPUtils(context);
        this.infoCallback = infoCallback;
        this.position = position;
        this.parent = parent;
        imgLike.setOnClickListener(delayDebouncingOnClickListener);
        imgComments.setOnClickListener(delayDebouncingOnClickListener);
        ltComments.setOnClickListener(delayDebouncingOnClickListener);
        txtWriteComment.setOnClickListener(delayDebouncingOnClickListener);
        imgShareButton.setOnClickListener(delayDebouncingOnClickListener);
        // There is only one overlay per parent. The first holder inflates it, adds it and stores
        // its NewShareHolder as the tag. Later holders reuse it, hide it and point its buttons at
        // their own listener until showSharelayout points them at the holder that opens it, so share
        // clicks reach that holder.
        View viewShare = parent.findViewById(R.id.llShareView);
        // Reuse path: an earlier holder added the overlay, so it is hidden without animation and
        // its holder is read back from the tag.
        if(viewShare!=null){
            viewShare.setVisibility(View.GONE);
            newShareHolder = (NewShareHolder) viewShare.getTag();
            pointShareButtonsHere();
        }
        else {
            // Inflated without a root, so the layout params are supplied here and make the overlay
            // fill the whole parent.
            viewShare = LayoutInflater.from(context).inflate(R.layout.item_list_share_post,null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            newShareHolder = new NewShareHolder(viewShare);
            viewShare.setTag(newShareHolder);
            parent.addView(viewShare,params);
        }
    }

    /**
     * Last bound post; setVisibility uses it to decide whether Instagram sharing applies.
     */
    private PostsModel post;
    /**
     * Counts shown on the overlay. setCounts replaces it with the post's own share model, and
     * onShare then raises that same object, so the changes also show up in post.getShare().
     */
    private OnShareModel model = new OnShareModel();

    /**
     * Holder of the overlay shared across this parent; it may have been created by a different
     * InfoHolder.
     */
    private NewShareHolder newShareHolder;
    private SPUtils spUtils;
    public void setCounts(PostsModel post, SNAvaliableModel avaliable) {
        // Closes the overlay at once, without animation, each time a holder is bound.
        newShareHolder.llShareView.setVisibility(View.GONE);
        this.post = post;
        this.avaliable = avaliable;
        OnShareModel m = post.getShare();
        // With no share model, the previous model and the texts already on the buttons are left
        // unchanged.
        if(m!=null) {
            model = m;
            newShareHolder.imgFacebookShare.setText(String.valueOf(model.getFacebook()));
            newShareHolder.imgTwitterShare.setText(String.valueOf(model.getTwitter()));
            newShareHolder.imgWhatsAppShare.setText(String.valueOf(model.getWhatsapp()));
            newShareHolder.imgInstagramShare.setText(String.valueOf(model.getInstagram()));
            // The more button shows the other count plus the counts of hidden platforms; for
            // example, other 1 with Twitter hidden at 4 shows 5.
            newShareHolder.imgShareMoreShare.setText(String.valueOf(setVisibility()));
        }

    }
    /**
     * Each nonzero count in m adds exactly one to the stored count (zero until setCounts stores a
     * model), whatever its size. The totals in m are not copied.
     */
    public void onShare(OnShareModel m) {
        if (m.getFacebook() != 0) {
            model.setFacebook(model.getFacebook() + 1);
            newShareHolder.imgFacebookShare.setText(String.valueOf(model.getFacebook()));
        }
        if (m.getTwitter() != 0) {
            model.setTwitter(model.getTwitter() + 1);
            newShareHolder.imgTwitterShare.setText(String.valueOf(model.getTwitter()));
        }
        if (m.getWhatsapp() != 0) {
            model.setWhatsapp(model.getWhatsapp() + 1);
            newShareHolder.imgWhatsAppShare.setText(String.valueOf(model.getWhatsapp()));
        }
        if (m.getInstagram() != 0) {
            model.setInstagram(model.getInstagram() + 1);
            newShareHolder.imgInstagramShare.setText(String.valueOf(model.getInstagram()));
        }
        if (m.getOther() != 0) {
            model.setOther(model.getOther() + 1);
            newShareHolder.imgShareMoreShare.setText(String.valueOf(model.getOther()));
        }
    }

    public void setError() {
    }

    /**
     * Inner class, so it uses the outer holder's context and click listener. The buttons it wires
     * in its constructor report to the holder that created it until pointShareButtonsHere points
     * them elsewhere.
     */
    class NewShareHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llShareView)
        public 	FrameLayout llShareView;
        @BindView(R.id.llButtons)
        public LinearLayout llButtons;
        @BindView(R.id.ivClose)
        public View ivClose;
        @BindView(R.id.flFacebookShare)
        public View flFacebookShare;
        @BindView(R.id.imgFacebookShare)
        public CheckedTextView imgFacebookShare;
        @BindView(R.id.ivClickFacebookShare)
        public ImageView ivClickFacebookShare;
        @BindView(R.id.flTwitterShare)
        public	View flTwitterShare;
        @BindView(R.id.imgTwitterShare)
        public CheckedTextView imgTwitterShare;
        @BindView(R.id.ivClickTwitterShare)
        public ImageView ivClickTwitterShare;
        @BindView(R.id.flInstagramShare)
        public  	View flInstagramShare;
        @BindView(R.id.imgInstagramShare)
        public CheckedTextView imgInstagramShare;
        @BindView(R.id.ivClickInstagramShare)
        public ImageView ivClickInstagramShare;
        @BindView(R.id.flWhatsAppShare)
        public 	View flWhatsAppShare;
        @BindView(R.id.imgWhatsAppShare)
        public CheckedTextView imgWhatsAppShare;
        @BindView(R.id.ivClickWhatAppShare)
        public ImageView ivClickWhatAppShare;
        @BindView(R.id.imgShareMoreShare)
        public CheckedTextView imgShareMoreShare;
        @BindView(R.id.ivClickMoreShare)
        public ImageView ivClickMoreShare;
        @BindView(R.id.llBackground)
        public LinearLayout llBackground;
        /**
         * The close view starts the animated hide, which ends with the overlay GONE.
         */
        @OnClick(R.id.ivClose)
        public void onCloseClick() {
            onHide();
        }
        @OnClick(R.id.llShareView)
        public void nothing() {

        }
        public NewShareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            imgShareMoreShare.setOnClickListener(delayDebouncingOnClickListener);
            imgFacebookShare.setOnClickListener(delayDebouncingOnClickListener);
            imgTwitterShare.setOnClickListener(delayDebouncingOnClickListener);
            imgInstagramShare.setOnClickListener(delayDebouncingOnClickListener);
            imgWhatsAppShare.setOnClickListener(delayDebouncingOnClickListener);
        }

        public void onShow() {
            // Works as a toggle: it shows the overlay when hidden and otherwise starts the hide
            // animation.
            if(llShareView.getVisibility()!=View.VISIBLE) {
                Animation animButton = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_share);
                // The buttons slide in while the background and root fade in; one fade animation
                // instance drives both.
                llButtons.startAnimation(animButton);
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in_share);
                llBackground.startAnimation(anim);
                llShareView.startAnimation(anim);
                llShareView.setVisibility(View.VISIBLE);
                // Recomputed on each show, so platform visibility follows the current availability
                // and download-failed flag.
                imgShareMoreShare.setText(String.valueOf(setVisibility()));
            }
            else {
                onHide();
            }
        }

        public void onHide() {
            // Unlike onShow, this does not check visibility, so calling it while hidden still runs
            // the animations.
            Animation animButton = AnimationUtils.loadAnimation(context, R.anim.slide_out_left_share);
            llButtons.startAnimation(animButton);
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_out_share);
            llBackground.startAnimation(anim);
            // The root becomes GONE only when the fade ends, so it stays visible and clickable
            // during the animation.
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    llShareView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            llShareView.startAnimation(anim);

        }
    }
    /**
     * Shows each available platform button and adds the counts of hidden ones to the returned
     * "other" total. Example: other 2, WhatsApp hidden with 3, Facebook shown with 5, Instagram
     * hidden with 1, Twitter shown, which returns 6. Needs avaliable and post to be set.
     */
    public int setVisibility() {
        int otherShared = model.getOther();
        if (avaliable.isWhatsapp())
            newShareHolder.flWhatsAppShare.setVisibility(View.VISIBLE);
        else {
            newShareHolder.flWhatsAppShare.setVisibility(View.GONE);
            otherShared += model.getWhatsapp();
        }
        if (avaliable.isFacebook())
            newShareHolder.flFacebookShare.setVisibility(View.VISIBLE);
        else {
            newShareHolder.flFacebookShare.setVisibility(View.GONE);
            otherShared += model.getFacebook();
        }
        // Instagram needs more than availability: the post must be an image post according to
        // NewPostActivity.isImagePost, and SPUtils must not have recorded a download failure.
        if (avaliable.isInstagram() && NewPostActivity.isImagePost(post) && !spUtils.getDownloadFailed())
            newShareHolder.flInstagramShare.setVisibility(View.VISIBLE);
        else {
            newShareHolder.flInstagramShare.setVisibility(View.GONE);
            otherShared += model.getInstagram();
        }
        if (avaliable.isTwitter())
            newShareHolder.flTwitterShare.setVisibility(View.VISIBLE);
        else {
            newShareHolder.flTwitterShare.setVisibility(View.GONE);
            otherShared += model.getTwitter();
        }
        return otherShared;
    }

    /**
     * Does nothing if the overlay is not in the parent. Pointing the buttons here first means
     * platform clicks made while the overlay is open reach this holder's callback and position.
     */
    public void showSharelayout() {
        View shareView = parent.findViewById(R.id.llShareView);
        if (shareView != null) {
            pointShareButtonsHere();
            newShareHolder.onShow();
        }
    }

    /** Points the shared overlay's five share buttons at this holder's listener. */
    private void pointShareButtonsHere() {
        newShareHolder.imgShareMoreShare.setOnClickListener(delayDebouncingOnClickListener);
        newShareHolder.imgFacebookShare.setOnClickListener(delayDebouncingOnClickListener);
        newShareHolder.imgTwitterShare.setOnClickListener(delayDebouncingOnClickListener);
        newShareHolder.imgInstagramShare.setOnClickListener(delayDebouncingOnClickListener);
        newShareHolder.imgWhatsAppShare.setOnClickListener(delayDebouncingOnClickListener);
    }

    /**
     * One listener instance serves both the action row and the overlay buttons and branches on the
     * clicked view's id.
     */
    DelayDebouncingOnClickListener delayDebouncingOnClickListener = new DelayDebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.imgLike: {
                    // Each action calls both callback overloads: the holder-only one first, then
                    // the one with the position.
                    infoCallback.onLikeClick(InfoHolder.this);
                    infoCallback.onLikeClick(InfoHolder.this,position);
                    break;
                }
                case R.id.ltComments: {
                    infoCallback.onCommentBlockClick(InfoHolder.this,position);
                    break;
                }
                case R.id.txtWriteComment: {
                    infoCallback.onWriteCommentClick(InfoHolder.this,position);
                    break;
                }
                case R.id.imgComments: {
                    infoCallback.onCommentClick(InfoHolder.this,position);
                    break;
                }
                case R.id.imgShareMoreShare: {
                    infoCallback.onShareMore(InfoHolder.this);
                    infoCallback.onShareMore(InfoHolder.this, position);
                    // Platform buttons close the overlay with its animation after the callbacks
                    // return.
                    newShareHolder.onHide();
                    break;
                }
                case R.id.imgFacebookShare: {
                    infoCallback.onFacebook(InfoHolder.this);
                    infoCallback.onFacebook(InfoHolder.this, position);
                    newShareHolder.onHide();
                    break;
                }
                case R.id.imgTwitterShare: {
                    infoCallback.onTwitter(InfoHolder.this);
                    infoCallback.onTwitter(InfoHolder.this, position);
                    newShareHolder.onHide();
                    break;
                }
                case R.id.imgWhatsAppShare: {
                    infoCallback.onWhatsApp(InfoHolder.this);
                    infoCallback.onWhatsApp(InfoHolder.this, position);
                    newShareHolder.onHide();
                    break;
                }
                case R.id.imgInstagramShare: {
                    infoCallback.onInstagram(InfoHolder.this);
                    infoCallback.onInstagram(InfoHolder.this, position);
                    newShareHolder.onHide();
                    break;
                }
                case R.id.imgShareButton: {

                    // The row's share button only notifies the callback; nothing here opens the
                    // overlay.
                    infoCallback.onShareClick(InfoHolder.this);
                    infoCallback.onShareClick(InfoHolder.this, position);
                    break;
                }
            }
        }
    };
}
