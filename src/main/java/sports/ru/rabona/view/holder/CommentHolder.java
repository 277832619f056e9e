/*
 * Binds one comment row of a RecyclerView. ButterKnife fills the view fields, and bind copies a
 * comment's author, avatar, text, date and rating into them. The like and dislike buttons forward
 * clicks to an optional callback along with the row's adapter position. The vote state kept by the
 * App singleton decides which vote icons show and whether voting is still allowed.
 */
package sports.ru.rabona.view.holder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.view.comment.callback.CommentCallback;

public class CommentHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imgAvatar)
    public ImageView imgAvatar;
    @BindView(R.id.txtName)
    public TextView txtName;
    @BindView(R.id.txtDate)
    public TextView txtDate;
    @BindView(R.id.txtComment)
    public TextView txtComment;
    @BindView(R.id.imgLike)
    public ImageView imgLike;
    @BindView(R.id.imgDislike)
    public ImageView imgDislike;
    @BindView(R.id.txtRate)
    public TextView txtRate;
    @BindView(R.id.vDivider)
    public View vDivider;

    /**
     * Holds the same like, dislike and rating views as the single fields, grouped so they can be
     * handled together.
     */
    @BindViews({R.id.imgLike, R.id.imgDislike, R.id.txtRate})
    public List<View> vRate;

    /**
     * Null when the one-argument constructor is used; in that case like and dislike clicks are
     * ignored.
     */
    @Nullable
    private CommentCallback callback;

    @OnClick(R.id.imgLike)
    void onLike() {
        if (callback != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or rebound, and the callback receives that value as is.
            callback.onLike(this, getAdapterPosition());
        }
    }

    @OnClick(R.id.imgDislike)
    void onDislike() {
        if (callback != null) {
            callback.onDislike(this, getAdapterPosition());
        }
    }

    public CommentHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public CommentHolder(View view, @Nullable CommentCallback callback) {
        super(view);
        ButterKnife.bind(this, view);
        this.callback = callback;
    }

    public void bind(CommentModel model) {

        // Glide crops the avatar into a circle; a relative avatar path is resolved against the
        // base URL first.
        Glide.with(itemView.getContext())
                .load(getUserAvatar(model.userAvatar))
                .apply(RequestOptions.circleCropTransform())
                .into(imgAvatar);

        txtName.setText(model.userName);

        // fromHtml parses the markup and toString drops the styling, so the row shows plain text
        // with entities decoded.
        txtComment.setText(Html.fromHtml(model.content).toString());

        txtDate.setText(Utils.showDate(itemView.getContext(), model.postedTime));

        txtRate.setText(String.valueOf(model.rateTotal));
        // Every branch sets a color, so a recycled row never keeps the previous comment's color;
        // for example 3 picks the good color, -2 the bad one and 0 the normal text color.
        if (model.rateTotal > 0) {
            txtRate.setTextColor(ContextCompat.getColor(txtRate.getContext(), R.color.colorGoodComment));
        } else if (model.rateTotal < 0) {
            txtRate.setTextColor(ContextCompat.getColor(txtRate.getContext(), R.color.colorBadComment));
        } else {
            txtRate.setTextColor(ContextCompat.getColor(txtRate.getContext(), R.color.colorText));
        }
        // For -1 the down icon is shown active, for 1 the up icon. Either way both buttons are
        // disabled, so the comment cannot be voted on again. Any other value enables both with
        // normal icons, as a reused row may have shown a voted comment.
        switch (App.getInstance().isVoted(model.id)) {
            case -1: {
                imgLike.setEnabled(false);
                imgDislike.setEnabled(false);
                imgDislike.setImageResource(R.drawable.icon_down_active);
                imgLike.setImageResource(R.drawable.icon_up_normal);
                break;
            }
            case 1: {
                imgLike.setEnabled(false);
                imgDislike.setEnabled(false);
                imgLike.setImageResource(R.drawable.icon_up_active);
                imgDislike.setImageResource(R.drawable.icon_down_normal);
                break;
            }
            default: {
                imgLike.setEnabled(true);
                imgDislike.setEnabled(true);
                imgLike.setImageResource(R.drawable.icon_up_normal);
                imgDislike.setImageResource(R.drawable.icon_down_normal);
                break;
            }
        }
    }

    @NonNull
    private String getUserAvatar(String url) {
        return url.startsWith("http") || url.startsWith("https") ? url : App.getInstance().getBaseUrl() + url;
    }
}
