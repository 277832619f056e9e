/*
 * View holder for an image post. It adds the post image and its progress bar to PostHolder, and
 * ButterKnife fills them from itemView right after the base constructor has run.
 */
package sports.ru.rabona.presentation.view.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;

public class ImageHolder extends PostHolder {
    @BindView(R.id.imgPost)
    public ImageView imgPost;
    @BindView(R.id.pbPost)
    public ProgressBar pbPost;

    public ImageHolder(View itemView, PostCallback callback) {
        super(itemView, callback);
        ButterKnife.bind(this,itemView);
    }
}
