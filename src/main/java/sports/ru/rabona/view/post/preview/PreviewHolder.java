/*
 * Bottom-sheet holder for the preview screen. It relies on ShareHolder's bind for the shared post
 * controls, then loads the post's contentUrl into the zoomable pvImage with Glide. Its resize
 * override has an empty body.
 */
package sports.ru.rabona.view.post.preview;

import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import sports.ru.rabona.R;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.view.base.BaseCallback;
import sports.ru.rabona.view.holder.ShareHolder;
import sports.ru.rabona.view.post.callback.ShareCallback;

class PreviewHolder extends ShareHolder {

    @BindView(R.id.pvImage) PhotoView pvImage;

    PreviewHolder(View item, BaseCallback baseCallback, ShareCallback shareCallback) {
        super(item, baseCallback, shareCallback);
    }

    @Override
    public void resize(PostModel model) { }

    @Override
    public void bind(PostModel model, boolean report) {
        // The base bind runs first, so the shared controls are populated before the image request
        // starts.
        super.bind(model, report);
        Glide.with(itemView.getContext())
                .load(model.contentUrl)
                .into(pvImage);
    }
}
