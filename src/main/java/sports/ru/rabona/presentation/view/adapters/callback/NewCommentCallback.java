/*
 * Abstract base for new-comment row events, with like, dislike and click hooks that all default to
 * doing nothing.
 */
package sports.ru.rabona.presentation.view.adapters.callback;

import android.support.v7.widget.RecyclerView;

public abstract class NewCommentCallback {

    public void onLikeClick(RecyclerView.ViewHolder holder, int position) {

    }

    public void onDislikeClick(RecyclerView.ViewHolder holder, int position) {

    }

    public void onClick(RecyclerView.ViewHolder holder, int position) {

    }
}
