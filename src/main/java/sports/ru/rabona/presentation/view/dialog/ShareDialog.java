/*
 * Shows a share sheet for a post: a preview image, a title, and buttons for Facebook, Twitter,
 * Instagram, "more" and close. Each button reports to a ShareDialogListener. The preview is either
 * a copy of a view's drawing cache, when a view is passed in, or the model's URL loaded through
 * Picasso. Each network button appears only if Utils.isInstall reports its package string as
 * installed. Close and "more" go through the overridden dismiss, which also calls
 * listener.onDismiss. The Facebook, Twitter and Instagram buttons call super.dismiss and so skip
 * onDismiss.
 */
package sports.ru.rabona.presentation.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.utils.Utils;

public class ShareDialog extends Dialog {
    /**
     * Set only by the four-argument constructor; when it is null, onCreate loads the preview from
     * the model's URL instead.
     */
    View preview;
    /**
     * Called without a null check from dismiss and the button handlers, so both constructors need
     * a non-null listener.
     */
    ShareDialogListener listener;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.btnFacebook)
    TextView btnFacebook;
    @BindView(R.id.btnTwitter)
    TextView btnTwitter;
    @BindView(R.id.btnInstagram)
    TextView btnInstagram;
    private PostsModel model;

    @OnClick(R.id.btnClose)
    public void onClose() {
        dismiss();
    }

    @OnClick(R.id.btnMore)
    public void onMoreClick() {
        listener.onOther();
        dismiss();
    }

    /**
     * Each call here closes the window first and then tells the listener, so onDismiss runs after
     * btnClose and after btnMore.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        listener.onDismiss();
    }

    @OnClick(R.id.btnFacebook)
    public void onFacebookClick() {
        listener.onFacebook();
        // super.dismiss bypasses the override above, so a Facebook share reports onFacebook but
        // not onDismiss.
        super.dismiss();
    }

    @OnClick(R.id.btnTwitter)
    public void onTwitterClick() {
        listener.onTwitter();
        super.dismiss();
    }

    @OnClick(R.id.btnInstagram)
    public void onInstagramClick() {
        super.dismiss();
    }

    public ShareDialog(Context context, PostsModel model, View view, ShareDialogListener listener) {
        super(context);
        this.model = model;
        this.listener = listener;
        preview = view;
    }

    public ShareDialog(Context context, PostsModel model, ShareDialogListener listener) {
        super(context);
        this.model = model;
        this.listener = listener;

    }


    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.share_dialog_layout);
        // Binding must come after setContentView, because the @BindView fields are looked up in
        // the layout that call just set.
        ButterKnife.bind(this);
        if (preview != null) {
            // Snapshot the given view through its drawing cache, then restore its cache settings
            preview.clearFocus();
            preview.setPressed(false);
            // The caching flag and cache background color are saved here and restored at the end,
            // so the given view is left as it was found.
            boolean originalWillNotCacheDrawing = preview.willNotCacheDrawing();
            preview.setWillNotCacheDrawing(false);
            int originalDrawingCacheBackgroundColor = preview.getDrawingCacheBackgroundColor();
            // The snapshot uses a transparent background. A cache built earlier with another color
            // is dropped, so the rebuild below uses the new one.
            preview.setDrawingCacheBackgroundColor(0x00000000);
            if (originalDrawingCacheBackgroundColor != 0x00000000) {
                preview.destroyDrawingCache();
            }
            preview.buildDrawingCache();
            Bitmap cacheBitmap = preview.getDrawingCache();
            if (cacheBitmap != null) {
                // The cache is copied because it is destroyed a few lines later, and the ImageView
                // must keep its own bitmap.
                Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
                imgPreview.setImageBitmap(bitmap);
            }
            preview.destroyDrawingCache();
            preview.setWillNotCacheDrawing(originalWillNotCacheDrawing);
            preview.setDrawingCacheBackgroundColor(originalDrawingCacheBackgroundColor);
        } else {
            // RGB_565 stores two bytes per pixel instead of four and drops alpha. The placeholder
            // stays visible until the load finishes.
            App.getInstance().getPicasso().load(Uri.parse(model.getUrl()))
                    .placeholder(R.drawable.placeholder_content)
                    .config(Bitmap.Config.RGB_565)
                    .into(imgPreview);
        }
        if (Utils.isInstall(getContext(), getContext().getString(R.string.com_facebook))) {
            btnFacebook.setVisibility(View.VISIBLE);
        } else {
            btnFacebook.setVisibility(View.GONE);
        }
        if (Utils.isInstall(getContext(), getContext().getString(R.string.com_twitter))) {
            btnTwitter.setVisibility(View.VISIBLE);
        } else {
            btnTwitter.setVisibility(View.GONE);
        }

        if (Utils.isInstall(getContext(), getContext().getString(R.string.com_instagram))) {
            btnInstagram.setVisibility(View.VISIBLE);
        } else {
            btnInstagram.setVisibility(View.GONE);
        }
        // A title of "0" counts as no title and shows the default share_title string. Any other
        // title is parsed as HTML.
        if (!model.getTitle().equals("0")) {
            txtTitle.setText(Html.fromHtml(model.getTitle()));
            txtTitle.requestLayout();
        } else {
            txtTitle.setText(R.string.share_title);
        }
    }

    public interface ShareDialogListener {
        void onOther();

        void onFacebook();

        void onTwitter();

        void onDismiss();
    }
}
