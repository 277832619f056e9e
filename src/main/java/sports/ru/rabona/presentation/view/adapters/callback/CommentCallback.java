/*
 * Abstract base for comment row clicks in which every hook is an empty default, so subclasses
 * override only the events they handle.
 */
package sports.ru.rabona.presentation.view.adapters.callback;

import android.support.v7.widget.RecyclerView;

import sports.ru.rabona.presentation.view.holders.CommentHolder;

public abstract class CommentCallback {

    public void onClick(CommentHolder holder, int position) {

    }

    public void onLikeClick(RecyclerView.ViewHolder holder, int position) {

    }

    public void onDislikeClick(RecyclerView.ViewHolder holder, int position) {

    }
}
