/*
 * Base RecyclerView holder for a post card. It binds its views with ButterKnife and forwards taps
 * on like, comment, share, title and report to a BaseCallback, passing either the holder or its
 * adapter position. bind fills the card from a PostModel: report icon, title, counters, like
 * animation state and optional comment previews. It also scales a media view to screen width when
 * a subclass returns one from getResizeView.
 */
package sports.ru.rabona.view.base;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.airbnb.lottie.LottieAnimationView;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.presentation.utils.ScreenUtils;
import sports.ru.rabona.view.holder.CommentHolder;
import sports.ru.rabona.view.utils.ButterKnifeUtils;
import sports.ru.rabona.view.utils.ViewUtils;

public abstract class BaseHolder extends RecyclerView.ViewHolder implements BaseHolderListener {

    @BindView(R.id.txtLikeCount)
    public TextView txtLikeCount;

    @BindView(R.id.imgLike)
    public LottieAnimationView imgLike;

    @Nullable
    @BindView(R.id.blockComment)
    public LinearLayout blockComment;

    @Nullable
    @BindView(R.id.pbProgress)
    protected ProgressBar pbProgress;

    @Nullable
    @BindView(R.id.txtTitle)
    TextView txtTitle;

    @BindView(R.id.txtCommentCount)
    TextView txtCommentCount;

    @BindView(R.id.btnShare)
    Button btnShare;

    @BindView(R.id.imgReport)
    ImageView imgReport;

    @BindView(R.id.imgComment)
    ImageView imgComment;

    @Nullable
    @BindView(R.id.ltComments)
    LinearLayout ltComments;

    @Nullable
    @BindView(R.id.vDivider)
    View vDivider;

    @Nullable
    @BindView(R.id.vWriteDivider)
    View vWriteDivider;

    /**
     * Receives every click; it must be non-null, because the handlers call it directly.
     */
    private final BaseCallback callback;

    protected BaseHolder(View view, BaseCallback callback) {
        super(view);

        ButterKnife.bind(this, view);
        this.callback = callback;
    }

    @OnClick(R.id.ltLike)
    void onLike() {
        callback.onLike(this);
    }

    @OnClick({R.id.ltComment, R.id.ltComments})
    @Optional
    void onComment() {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being removed,
        // and the callback receives that value unchanged.
        callback.onComment(getAdapterPosition());
    }

    @OnClick(R.id.btnShare)
    void onShare() {
        callback.onShare(this);
    }

    @OnClick(R.id.blockComment)
    @Optional
    void onWriteComment() {
        callback.onWriteComment(getAdapterPosition());
    }

    @OnClick(R.id.txtTitle)
    @Optional
    void onOpen() {
        callback.onOpen(getAdapterPosition());
    }

    @OnClick(R.id.imgReport)
    @Optional
    void onReport() {
        callback.onReport(getAdapterPosition());
    }

    @Override
    public void bind(PostModel post, boolean report) {
        // Scales the media view, if any, before the content is filled in; see resizeIfNeeded.
        resizeIfNeeded(post);

        // The report icon is shown only when report is true.
        if (report) {
            ViewUtils.setVisibleView(imgReport);
        } else {
            ViewUtils.setInvisibleView(imgReport);
        }

        if (txtTitle != null) {
            // A title equal to the literal string "0" is treated as no title and hides the view;
            // any other title is parsed as HTML.
            if ("0".equals(post.title)) {
                ViewUtils.setInvisibleView(txtTitle);
            } else {
                ViewUtils.setVisibleView(txtTitle);
                txtTitle.setText(Html.fromHtml(post.title));
            }
        }
        txtCommentCount.setText(String.valueOf(post.commentCount));
        txtLikeCount.setText(String.valueOf(post.ratePlus));

        // An isVoted result of 1 marks a post the user liked, so the Lottie animation is shown at
        // its end frame; any other value resets it to the start.
        if (App.getInstance().isVoted(post.id) != 1) {
            imgLike.setProgress(0.0f);
        } else {
            imgLike.setProgress(1.0f);
            // A liked post with a server count below 1 is shown as 1, so the user's own like is
            // counted: for example, ratePlus 0 displays "1".
            if (post.ratePlus < 1) {
                txtLikeCount.setText(String.valueOf(1));
            }
        }

        // Comment previews are built only when the global preference enables them; otherwise only
        // the divider is hidden.
        if (App.getInstance().preference.isShowCommets()) {
            if (ltComments != null) {
                // Holders are recycled, so previews left from a previous post are removed before
                // new ones are added.
                ltComments.removeAllViews();
            }
            // post.comments must be non-null whenever the layout has ltComments.
            if (ltComments != null && post.comments.size() > 0) {
                if (vDivider != null) {
                    vDivider.setVisibility(View.VISIBLE);
                }
                for (CommentModel comment : post.comments) {
                    // Inflated without a parent, so the root's layout_ attributes are ignored and
                    // addView gives the row the container's default params.
                    View view = LayoutInflater.from(ltComments.getContext()).inflate(R.layout.item_post_comments, null, false);
                    CommentHolder holder = new CommentHolder(view);
                    // Preview rows hide their rating view and use the preview divider color.
                    ButterKnife.apply(holder.vRate, ButterKnifeUtils.invisible);
                    holder.vDivider.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorDividerForPreview));
                    // Sets a 14dp top margin on the write-block divider; this repeats once per
                    // comment with the same result.
                    if (vWriteDivider != null) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vWriteDivider.getLayoutParams();
                        params.topMargin = ScreenUtils.dpToPx(14);
                    }
                    // Each preview shows at most two lines of comment text.
                    holder.txtComment.setMaxLines(2);
                    holder.bind(comment);
                    ltComments.addView(view);
                    // indexOf returns the first equal element, so the divider is hidden on the row
                    // whose comment's first occurrence is the final position.
                    if (post.comments.indexOf(comment) == post.comments.size() - 1) {
                        holder.vDivider.setVisibility(View.GONE);
                    }
                }
            } else {
                // With no previews (or no preview container), the divider is hidden.
                if (vDivider != null) {
                    vDivider.setVisibility(View.GONE);
                }
            }

        } else {
            if (vDivider != null) {
                vDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The size is computed once per PostModel: resize writes width and height back into the post
     * and sets its resize flag, so later binds reuse the stored size. FrameLayout params are used,
     * so the resize view's parent must be a FrameLayout.
     */
    private void resizeIfNeeded(PostModel post) {
        if (getResizeView() != null) {
            if (!post.resize) {
                resize(getResizeView().getContext(), post);
            }
            getResizeView().setLayoutParams(new FrameLayout.LayoutParams(post.width, post.height));
        }
    }

    private void resize(Context context, PostModel post) {
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // A known size is scaled to screen width with the aspect ratio kept: a 1000x500 post on a
        // 1080px-wide screen gets scale 1.08 and becomes 1080x540.
        if (post.width > 0 && post.height > 0) {
            final float scale = (float) displayMetrics.widthPixels / (float) post.width;
            post.width = displayMetrics.widthPixels;
            post.height = (int) (post.height * scale);
        } else {
            post.width = displayMetrics.widthPixels;
            post.height = ScreenUtils.dp(context, 280);
        }

        post.resize = true;
    }

    /**
     * A null return skips resizing; subclasses with a media view override this.
     */
    @Nullable
    @Override
    public View getResizeView() {
        return null;
    }

    /**
     * The progress helpers do nothing when the layout has no pbProgress.
     */
    protected void hideProgress() {
        if (pbProgress != null) {
            ViewUtils.setInvisibleView(pbProgress);
        }
    }

    protected void showProgress() {
        if (pbProgress != null) {
            ViewUtils.setVisibleView(pbProgress);
        }
    }
}
