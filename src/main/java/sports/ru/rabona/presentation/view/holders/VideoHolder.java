/*
 * Extends the post row with a VideoView. The parent constructor finds the shared views and wires
 * the clicks, and then ButterKnife binds vvPost.
 */
package sports.ru.rabona.presentation.view.holders;

import android.view.View;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;

/**
 * Разметка видео-поста
 */
public class VideoHolder extends PostHolder {
    @BindView(R.id.vvPost)
    public VideoView vvPost;

    public VideoHolder(View itemView, PostCallback callback) {
        super(itemView, callback);

        ButterKnife.bind(this, itemView);
    }
}
