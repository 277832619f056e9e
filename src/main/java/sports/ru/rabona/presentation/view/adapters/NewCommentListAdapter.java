/*
 * Backs a RecyclerView of comments, where a null entry in the list stands for a special row: it is
 * a progress row while showProgress is set, and a "no comments" row otherwise. The Builder
 * collects the context, the callback, the endless-scroll listener and the withProgress flag. The
 * constructor hands the adapter to any listener and, with withProgress, appends the progress entry
 * before any data arrives. Pages of comments enter through addItems, which skips ids already
 * present and, with withProgress, keeps the progress entry last; a single reply enters through
 * addItem at the top. Binding sets the rating colour, hides heavily down-rated text and sets the
 * vote buttons from the app's vote record.
 */
package sports.ru.rabona.presentation.view.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

import sports.ru.rabona.App;
import sports.ru.rabona.R;
import sports.ru.rabona.presentation.CommentModel;
import sports.ru.rabona.presentation.ReplyCommentModel;
import sports.ru.rabona.presentation.utils.Utils;
import sports.ru.rabona.presentation.view.adapters.callback.NewCommentCallback;
import sports.ru.rabona.presentation.view.holders.FrescoGifHolder;
import sports.ru.rabona.presentation.view.holders.NewCommentHolder;
import sports.ru.rabona.presentation.view.holders.NoCommentsHolder;
import sports.ru.rabona.presentation.view.holders.ProgressHolder;
import sports.ru.rabona.presentation.view.listeners.CommentsMoPubEndlessListener;
import sports.ru.rabona.presentation.view.ui.CircleTransformPicasso;

public class NewCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; any non-null entry is TYPE_DEFAULT.
     */
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_PROGRESS = 2;
    private static final int TYPE_NO_COMMENTS = 3;
    /**
     * Comment models in display order; null entries are placeholder rows, told apart by
     * showProgress (see isProgress and isNoComments).
     */
    private List<CommentModel> data = new ArrayList<>();
    /**
     * Set once from the Builder; when true, addItems keeps a progress entry at the end of the
     * list.
     */
    private boolean withProgress;

    /**
     * True while the last null entry is the progress row; cleared by hideProgress and reload.
     */
    private boolean showProgress;
    private CommentsMoPubEndlessListener endlessListener;
    private Context context;

    private final NewCommentCallback commentCallback;


    public NewCommentListAdapter(Builder builder) {
        this.withProgress = builder.withProgress;
        this.endlessListener = builder.endlessListener;
        this.context = builder.context;
        this.commentCallback = builder.commentCallback;
        // The instanceof test is false for null, so without a listener setAdapter is skipped.
        if (endlessListener instanceof CommentsMoPubEndlessListener) {
            endlessListener.setAdapter(this);
        }
        init();
    }

    /**
     * Runs while the adapter is still being constructed, so the progress entry is appended without
     * any notify call.
     */
    private void init() {
        if (withProgress) {
            showProgress();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_PROGRESS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view, parent, false);
            holder = new ProgressHolder(v);
        } else if (viewType == TYPE_NO_COMMENTS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.no_comments, parent, false);
            holder = new NoCommentsHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_list_comments, parent, false);
            holder = new NewCommentHolder(v, commentCallback);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder base, int position) {
        // Progress rows restart the loader animation on every bind.
        if (isProgress(position)) {
            ProgressHolder holder = (ProgressHolder) base;
            holder.imgProgress.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loader));
        } else if (!isNoComments(position)) {
            NewCommentHolder holder = (NewCommentHolder) base;
            CommentModel model = data.get(position);
            holder.setPosition(position);
            // A freshly added reply (convert sets anim) fades from colorAnim to colorMain over
            // 3000 ms once; clearing the flag makes later rebinds of the same model use the plain
            // background.
            if (model.isAnim()) {
                ColorDrawable[] color = {new ColorDrawable(context.getResources().getColor(R.color.colorAnim)), new ColorDrawable(context.getResources().getColor(R.color.colorMain))};
                TransitionDrawable trans = new TransitionDrawable(color);
                holder.ltContent.setBackgroundDrawable(trans);
                trans.startTransition(3000);
                model.setAnim(false);
            } else {
                holder.ltContent.setBackgroundResource(R.color.colorMain);
            }
            // Avatar paths not starting with "http" are treated as relative and prefixed with the
            // app base URL, e.g. "/a.png" becomes the base URL followed by "/a.png".
            String url = model.getUserAvatar();
            if (!model.getUserAvatar().startsWith("http") && !model.getUserAvatar().startsWith("https")) {
                url = App.getInstance().getBaseUrl() + model.getUserAvatar();
            }
            // Loaded through the app-wide Picasso instance, cropped to a circle and decoded as
            // RGB_565.
            App.getInstance().getPicasso().load(Uri.parse(url)).transform(new CircleTransformPicasso()).config(Bitmap.Config.RGB_565).into(holder.imgAvatar);


            holder.txtName.setText(model.getUserName());
            holder.txtDate.setText(Utils.showDate(context, model.getPostedTime()));
            holder.txtRate.setText(String.valueOf(model.getRateTotal()));
            // Score colour: a positive score uses the good colour, a negative one the bad colour,
            // and zero the plain text colour.
            if (model.getRateTotal() > 0) {
                holder.txtRate.setTextColor(ContextCompat.getColor(context, R.color.colorGoodComment));
            } else if (model.getRateTotal() < 0) {
                holder.txtRate.setTextColor(ContextCompat.getColor(context, R.color.colorBadComment));
            } else {
                holder.txtRate.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            }
            // A score of -3 or lower marks the comment bad, and its text is replaced by the
            // show_comment prompt until showComment is set on the model; e.g. -2 still shows the
            // text while -3 hides it.
            if (model.getRateTotal() < -2) {
                model.setBadComment(true);
                if (model.isShowComment()) {
                    holder.txtComment.setText(Html.fromHtml(model.getContent()).toString());
                    holder.txtComment.setTextColor(ContextCompat.getColor(context, R.color.colorCardCount));
                } else {
                    holder.txtComment.setText(context.getString(R.string.show_comment));
                    holder.txtComment.setTextColor(ContextCompat.getColor(context, R.color.colorGoodComment));
                }

            } else {
                // Both flags are reset, so a comment whose score is -2 or higher shows its text
                // normally on every bind.
                model.setBadComment(false);
                model.setShowComment(true);
                holder.txtComment.setText(Html.fromHtml(model.getContent()).toString());
                holder.txtComment.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            }

            // A result of -1 highlights the down arrow and 1 the up arrow, both with the buttons
            // disabled; any other value leaves voting open unless the score is -3 or lower.
            switch (App.getInstance().isVoted(model.getId())) {
                case -1:
                    holder.imgCommentUp.setEnabled(false);
                    holder.imgCommentDown.setEnabled(false);
                    holder.imgCommentDown.setImageResource(R.drawable.icon_down_active);
                    holder.imgCommentUp.setImageResource(R.drawable.icon_up_normal);
                    break;
                case 1:
                    holder.imgCommentUp.setEnabled(false);
                    holder.imgCommentDown.setEnabled(false);
                    holder.imgCommentUp.setImageResource(R.drawable.icon_up_active);
                    holder.imgCommentDown.setImageResource(R.drawable.icon_down_normal);
                    break;
                default:
                    if (model.getRateTotal() < -2) {
                        holder.imgCommentUp.setEnabled(false);
                        holder.imgCommentDown.setEnabled(false);
                        holder.imgCommentDown.setImageResource(R.drawable.icon_down_disable);
                        holder.imgCommentUp.setImageResource(R.drawable.icon_up_disable);
                    } else {
                        holder.imgCommentUp.setEnabled(true);
                        holder.imgCommentDown.setEnabled(true);
                        holder.imgCommentDown.setImageResource(R.drawable.icon_down_normal);
                        holder.imgCommentUp.setImageResource(R.drawable.icon_up_normal);
                    }
                    break;
            }
        }
    }

    /**
     * A null entry counts as the progress row only while showProgress is true; a non-null entry
     * never does.
     */
    public boolean isProgress(int position) {
        return isShowProgress() && data.get(position) == null;
    }

    /**
     * Removes entries from the last index down, so each notifyItemRemoved index is still valid
     * when sent; afterwards the list is empty with no placeholder, and the listener is reset.
     */
    public void reload() {
        for (int i = getLastPosition(); i >= 0; i--) {
            data.remove(i);
            notifyItemRemoved(i);
        }
        showProgress = false;
        endlessListener.reset();
    }

    /**
     * A null entry that is not the progress row is the no-comments row; while showProgress is
     * true, every null entry reads as progress instead.
     */
    public boolean isNoComments(int position) {
        return !isProgress(position) && data.get(position) == null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Appends the placeholder and sets the flag without notifying RecyclerView of the new row.
     */
    public void showProgress() {
        data.add(null);
        showProgress = true;
    }

    /**
     * Appends a null entry and refreshes the whole list; the entry reads as the no-comments row
     * only while showProgress is false.
     */
    public void showNoComments() {
        data.add(null);
        notifyDataSetChanged();
    }

    public CommentModel getItem(int position) {
        return data.get(position);
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    @Override
    public int getItemViewType(int position) {
        return isProgress(position) ? TYPE_PROGRESS : isNoComments(position) ? TYPE_NO_COMMENTS : TYPE_DEFAULT;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Holders of type FrescoGifHolder get cleanup() called when they are detached.
        if (holder instanceof FrescoGifHolder) {
            FrescoGifHolder h = (FrescoGifHolder) holder;
            h.cleanup();
        }
    }


    /**
     * Places the converted reply at the top only if no entry has its id, then passes the new item
     * count to the listener's updatePreviousTotal.
     */
    public void addItem(ReplyCommentModel replyComment) {
        if (addItem(0, convert(replyComment))) {
            notifyItemInserted(0);
            endlessListener.updatePreviousTotal(getItemCount());
        }
    }

    /**
     * Scans the whole list, skipping null placeholders, for an entry with the same id; it inserts
     * only when none is found and returns whether it inserted.
     */
    private boolean addItem(int position, CommentModel comment) {
        boolean present = false;
        for (CommentModel model : data) {
            if (model != null) {
                if (model.getId() == comment.getId()) {
                    present = true;
                }
            }

        }
        if (!present) {
            data.add(position, comment);
        }
        return !present;
    }

    /**
     * size is taken before inserting and includes any placeholder entry.
     */
    public void addItems(List<CommentModel> models, int total) {
        int size = data.size();
        int offset = context.getResources().getInteger(R.integer.offset_size);
        if (withProgress) {
            if (!isShowProgress()) {
                showProgress();
            }
            // Each comment goes just before the trailing progress entry, so after insertion it
            // sits at size - 2; e.g. [A, null] becomes [A, B, null] and position 1 is notified.
            for (CommentModel model : models) {
                if (addItem(data.size() - 1, model)) {
                    notifyItemInserted(data.size() - 2);
                }

            }
        } else {
            // Without progress, comments are appended and the new last index is notified;
            // duplicates are skipped without notice.
            for (CommentModel model : models) {
                if (addItem(data.size(), model)) {
                    notifyItemInserted(data.size() - 1);
                }
            }
        }
        // Hides the progress row when the earlier size plus one offset would pass total; e.g. size
        // 20, offset 20 and total 35 give 40 > 35.
        if (size + offset > total) {
            hideProgress();
        }
        if (endlessListener != null) {
            endlessListener.setTotal(total, offset);
        }
    }

    /**
     * Removes the last entry, which is the progress entry while showProgress is true, and notifies
     * its removal.
     */
    public void hideProgress() {
        if (showProgress) {
            int last = getLastPosition();
            data.remove(last);
            notifyItemRemoved(last);
            showProgress = false;
        }
    }

    /**
     * Removes the trailing entry only if the list is non-empty and that entry reads as the
     * no-comments row.
     */
    public void hideNoComments() {
        if (!data.isEmpty() && isNoComments(getLastPosition())) {
            int last = getLastPosition();
            data.remove(last);
            notifyItemRemoved(last);
        }
    }

    private int getLastPosition() {
        return data.size() - 1;
    }

    /**
     * Copies the reply's fields into a new CommentModel, with the HTML content turned into plain
     * text and anim set so the first bind highlights it; a null reply gives null.
     */
    CommentModel convert(ReplyCommentModel replyComment) {
        CommentModel comment = null;
        if (replyComment != null) {
            comment = new CommentModel();
            comment.setId(replyComment.getId());
            comment.setBlogPostId(replyComment.getOblectId());
            comment.setUserId(replyComment.getUserId());
            comment.setUserName(replyComment.getUserName());
            comment.setContent(Html.fromHtml(replyComment.getContent()).toString());
            comment.setPostedTime(replyComment.getPostedTime());
            comment.setUserId(replyComment.getUserId());
            comment.setUserAvatar(replyComment.getUserAvatar());
            comment.setAnim(true);
        }
        return comment;
    }

    /**
     * Collects the entries at positions 2 and 3 when present, skipping the progress row; a list of
     * three entries yields only index 2.
     */
    public List<CommentModel> getTopComments() {
        List<CommentModel> top = new ArrayList<>();
        for (int i = 2; i < 4; i++) {
            if (data != null && data.size() > i) {
                if (!isProgress(i)) {
                    top.add(getItem(i));
                }
            }
        }
        return top;
    }

    /**
     * Options collected before building; recyclerView is used only to register the endless
     * listener.
     */
    public static class Builder {
        private boolean withProgress = false;
        private CommentsMoPubEndlessListener endlessListener;
        private Context context;
        private final RecyclerView recyclerView;

        private NewCommentCallback commentCallback;

        public Builder(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        public Builder withProgress() {
            withProgress = true;
            return this;
        }

        public Builder setCallback(NewCommentCallback commentCallback) {
            this.commentCallback = commentCallback;
            return this;
        }

        /**
         * Registers the listener for scroll events on the RecyclerView at once, before the adapter
         * exists.
         */
        public Builder setEndlessListener(CommentsMoPubEndlessListener endlessListener) {
            this.endlessListener = endlessListener;
            this.recyclerView.addOnScrollListener(endlessListener);
            return this;
        }


        public NewCommentListAdapter build() {
            return new NewCommentListAdapter(this);
        }
    }


}
