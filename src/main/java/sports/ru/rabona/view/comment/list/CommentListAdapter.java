/*
 * Holds the loaded comments in display order and feeds them to CommentHolder rows that share one
 * CommentCallback. Pages are appended at the end, a new comment goes first, and each change fires
 * the matching insert or remove notice so RecyclerView updates only the affected rows.
 */
package sports.ru.rabona.view.comment.list;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sports.ru.rabona.R;
import sports.ru.rabona.business.model.CommentModel;
import sports.ru.rabona.view.comment.callback.CommentCallback;
import sports.ru.rabona.view.holder.CommentHolder;

class CommentListAdapter extends RecyclerView.Adapter<CommentHolder> {

    private final List<CommentModel> data = new ArrayList<>();
    private final CommentCallback commentCallback;

    CommentListAdapter(CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_comments, parent, false);
        return new CommentHolder(v, commentCallback);
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        CommentModel comment = data.get(position);
        holder.bind(comment);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The start is read before adding: 20 items plus a page of 20 notifies positions 20 to 39.
     */
    public void addItems(List<CommentModel> comments) {
        int start = getItemCount();
        data.addAll(comments);
        notifyItemRangeInserted(start, comments.size());
    }

    /**
     * Id of the last comment, used as the paging cursor; 0 on an empty list, the same cursor
     * reload sends for the first page.
     */
    int getLastId() {
        return getLastItem() >= 0 ? data.get(getLastItem()).id : 0;
    }

    private int getLastItem() {
        return getItemCount() - 1;
    }

    /**
     * The count is read before clearing so the removal notice covers every former row.
     */
    public void removeAll() {
        int start = 0;
        int count = getItemCount();
        data.clear();
        notifyItemRangeRemoved(start, count);
    }

    CommentModel getItem(int position) {
        return data.get(position);
    }

    /**
     * Linear search; null when no loaded comment has the id.
     */
    @Nullable
    CommentModel getItemById(int id) {
        for (CommentModel comment : data) {
            if (comment.id == id) {
                return comment;
            }
        }
        return null;
    }

    void addFirst(CommentModel comment) {
        data.add(0, comment);
        notifyItemInserted(0);
    }

    /**
     * Returns -1 when the id is not loaded, which callers test for.
     */
    int getPositionById(int id) {
        for (CommentModel comment : data) {
            if (comment.id == id) {
                return data.indexOf(comment);
            }
        }
        return -1;
    }

}
