/*
 * Backs a RecyclerView of posts, where a trailing null entry is the progress row while
 * showProgress is set. The Builder collects the context, the callbacks, the endless-scroll
 * listener and the progress flag. init then reads social-network availability from SPUtils and
 * inflates one advertising view that every AdvertisingHolder shares. Posts arrive through addItems
 * or addItem, which insert before the progress entry when withProgress is set; addItems and
 * setTotal compare size and the offset resource against total to decide whether the progress row
 * stays. Each bind attaches a reusable info panel to the holder and fills its counts, while
 * likeItem, shareItem and commentItem edit matching models in place.
 */
package sports.ru.rabona.presentation.view.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.CommentModel;
import sports.ru.rabona.presentation.OnShareModel;
import sports.ru.rabona.presentation.PostsModel;
import sports.ru.rabona.presentation.SNAvaliableModel;
import sports.ru.rabona.presentation.utils.SPUtils;
import sports.ru.rabona.presentation.view.adapters.callback.InfoCallback;
import sports.ru.rabona.presentation.view.adapters.callback.PostCallback;
import sports.ru.rabona.presentation.view.holders.AdvertisingHolder;
import sports.ru.rabona.presentation.view.holders.DefaultHolder;
import sports.ru.rabona.presentation.view.holders.FrescoGifHolder;
import sports.ru.rabona.presentation.view.holders.FrescoImageHolder;
import sports.ru.rabona.presentation.view.holders.InfoHolder;
import sports.ru.rabona.presentation.view.holders.PostHolder;
import sports.ru.rabona.presentation.view.holders.ProgressHolder;
import sports.ru.rabona.presentation.view.listeners.EndlessListener;
import sports.ru.rabona.presentation.view.listeners.MoPubEndlessListener;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_PROGRESS = 2;
    private static final int TYPE_ADVERTISING = 3;
    private static final int TYPE_DEFAULT_POST = 4;
    private static final int TYPE_IMAGE_POST = 5;
    private static final int TYPE_GIF_POST = 6;

    /**
     * Post models in display order; a null entry is the progress row, and a post with id 0 is
     * shown as advertising.
     */
    private List<PostsModel> data;
    private boolean withProgress;

    /**
     * True while the last entry is the progress placeholder.
     */
    private boolean showProgress;
    private EndlessListener endlessListener;
    private Context context;

    private PostCallback callback;
    private String advertisingId;

    private final InfoCallback infoCallback;

    private PostListAdapter(Builder builder) {
        this.withProgress = builder.withProgress;
        this.endlessListener = builder.endlessListener;
        // Only a MoPubEndlessListener gets a reference to the adapter.
        if (endlessListener instanceof MoPubEndlessListener) {
            ((MoPubEndlessListener) endlessListener).setAdapter(this);
        }
        this.context = builder.context;
        this.callback = builder.callback;
        advertisingId = new SPUtils(builder.context).getMiddleId();
        this.infoCallback = builder.infoCallback;
        init();
    }

    private void init() {
        // data starts null, so the list is created here before the progress entry is appended.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (withProgress) {
            showProgress();
        }
        // Availability is read once here and passed to every InfoHolder.setCounts until
        // setSNAvaiable replaces it.
        utils = new SPUtils(context);
        avaliable = utils.getAvaliable();
        // Inflated without a parent, so the same view object backs every AdvertisingHolder this
        // adapter creates.
        advView = LayoutInflater.from(context).inflate(R.layout.item_list_advertising, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Image and GIF holders also receive the context; advertising holders reuse advView
        // instead of inflating a new view.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_PROGRESS) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_view, parent, false);
            holder = new ProgressHolder(v);
        } else if (viewType == TYPE_ADVERTISING) {
            holder = new AdvertisingHolder(advView);
        } else if (viewType == TYPE_IMAGE_POST) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_fresco_image_post, parent, false);
            holder = new FrescoImageHolder(v, callback, context);
        } else if (viewType == TYPE_GIF_POST) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_fresco_post, parent, false);
            holder = new FrescoGifHolder(v, callback, context);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_default_post, parent, false);
            holder = new DefaultHolder(v, callback);
        }

        return holder;
    }

    public View getAdvView() {
        return advView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder base, int position) {
        // Binding relies on the holder being a PostHolder that exposes ltContent and ltContainer.
        PostHolder holder = (PostHolder) base;

        PostsModel posts = data.get(position);
        // content is never assigned here, so setContent always receives null.
        View content = null;

        holder.setPos(position);

        // The info panel is looked up by id, so it is inflated and added to ltContent only once
        // per holder view, and a recycled holder reuses it.
        View v = holder.ltContent.findViewById(R.id.llInfoView);

        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_list_info_post, null);
            holder.ltContent.addView(v);
        }
        // The InfoHolder is cached as the panel's tag; it is built with the first bound position
        // and updated to the current position on each bind.
        InfoHolder infoHolder = (InfoHolder) v.getTag();
        if (infoHolder == null) {
            infoHolder = new InfoHolder(context, v, infoCallback, holder.ltContainer, position);
            v.setTag(infoHolder);
        }
        infoHolder.setPosition(position);
        infoHolder.setContent(content);
        infoHolder.setCounts(posts, avaliable);
    }


    // Advertising slots are currently never inserted.
    private boolean isAdvertising(int position) {
        return false;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: null progress row; id 0 as advertising; frame with text/html as
        // default; image with webp, jpeg, png, text/html or bmp as image; image with gif as GIF;
        // anything else as default. E.g. an image with "image/gif" fails the image check and
        // becomes TYPE_GIF_POST.
        return isProgress(position) ? TYPE_PROGRESS : data.get(position).getId() == 0 ? TYPE_ADVERTISING : isDefaultPost(position) ? TYPE_DEFAULT_POST : isImagePost(position) ? TYPE_IMAGE_POST : isGifPost(position) ? TYPE_GIF_POST : TYPE_DEFAULT_POST;
    }

    private boolean isDefaultPost(int position) {
        // All content-type checks are substring matches, so a value like "text/html;
        // charset=utf-8" still counts.
        return data.get(position).isFrame() && data.get(position).getContentType() != null && data.get(position).getContentType().contains("text/html");
    }

    private boolean isImagePost(int position) {
        return data.get(position).isImage() && data.get(position).getContentType() != null && (data.get(position).getContentType().contains("image/webp") ||
                data.get(position).getContentType().contains("image/jpeg") ||
                data.get(position).getContentType().contains("image/png") ||
                data.get(position).getContentType().contains("text/html") ||
                data.get(position).getContentType().contains("image/bmp"));
    }

    private boolean isGifPost(int position) {
        return data.get(position).isImage() && data.get(position).getContentType() != null && data.get(position).getContentType().contains("image/gif");
    }


    /**
     * A null entry is the progress row only while showProgress is true.
     */
    private boolean isProgress(int position) {
        return isShowProgress() && data.get(position) == null;
    }

    /**
     * size is read before inserting and includes the progress entry when present.
     */
    public void addItems(List<PostsModel> posts, int total) {
        int size = data.size();
        int offset = context.getResources().getInteger(R.integer.offset_size);
        if (withProgress) {
            if (!isShowProgress()) {
                showProgress();
            }
            addItemsWithAdvertising(posts, true);
        } else {
            addItemsWithAdvertising(posts, false);
        }
        // Hides progress once the earlier size plus one offset would pass total; e.g. size 40,
        // offset 20 and total 55 give 60 > 55.
        if (size + offset > total) {
            hideProgress();
        }
        if (endlessListener != null) {
            endlessListener.setTotal(total, offset);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof FrescoGifHolder) {
            FrescoGifHolder h = (FrescoGifHolder) holder;
            h.cleanup();
        }
    }

    /**
     * A correction of 1 inserts each post before the trailing progress entry: [P1, null] becomes
     * [P1, P2, null], and position 3 - 1 - 1 = 1 is notified. With a correction of 0, posts are
     * appended.
     */
    private void addItemsWithAdvertising(List<PostsModel> posts, boolean withProgress) {
        int correction = 0;
        if (withProgress) {
            correction = 1;
        }
        for (PostsModel postModel : posts) {
            if (isAdvertising(data.size() - correction)) {
                PostsModel adv = new PostsModel();
                adv.setBlogTitle("Advertising");
                data.add(data.size() - correction, adv);
            }
            data.add(data.size() - correction, postModel);
            notifyItemInserted(data.size() - 1 - correction);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Delegates to the superclass, which binds through the two-argument onBindViewHolder, so
        // payloads do not drive partial updates.
        super.onBindViewHolder(holder, position, payloads);
    }

    public void reload() {
        // A progress placeholder is added back only when the adapter was built withProgress.
        data.clear();
        if (withProgress) {
            showProgress();
        }
        // The whole list is refreshed at once rather than through per-item removals.
        notifyDataSetChanged();
        endlessListener.reset();
    }


    public PostsModel getItem(int position) {
        return data.get(position);
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * Appends the null placeholder without notifying RecyclerView.
     */
    private void showProgress() {
        data.add(null);
        showProgress = true;
    }

    private void hideProgress() {
        if (showProgress) {
            // Drops the last entry and refreshes the whole list instead of notifying a single
            // removal.
            data.remove(data.size() - 1);
            notifyDataSetChanged();
            showProgress = false;
        }
    }

    /**
     * Updates the rating counts on the first post with that id and stops; this method does not
     * notify the adapter itself.
     */
    public void likeItem(int id, int like, int dislike) {
        for (int i = 0; i < data.size(); i++) {
            if (!isProgress(i)) {
                PostsModel m = data.get(i);
                if (m.getId() == id) {
                    m.setRatePlus(like);
                    m.setRateMinus(dislike);
                    return;
                }
            }
        }
    }

    /**
     * Passes the share type to the first matching post's share counter and stops; no notify call
     * follows.
     */
    public void shareItem(int id, OnShareModel model) {
        for (int i = 0; i < data.size(); i++) {
            if (!isProgress(i)) {
                PostsModel m = data.get(i);
                if (m.getId() == id) {
                    m.getShare().incrementType(model);
                    return;
                }
            }
        }
    }

    /**
     * Unlike likeItem, it keeps scanning, so every post with that id gets the new comment count.
     */
    public void commentItem(int id, List<CommentModel> commentList, int totalCount) {
        for (int i = 0; i < data.size(); i++) {
            if (!isProgress(i)) {
                PostsModel m = data.get(i);
                if (m.getId() == id) {
                    m.setCommentCount(totalCount);
                }
            }
        }
    }

    /**
     * Single-post version of addItemsWithAdvertising, with the same correction for the progress
     * entry.
     */
    private void addItemWithAdvertising(PostsModel postModel, boolean withProgress) {
        int correction = 0;
        if (withProgress) {
            correction = 1;
        }
        if (isAdvertising(data.size() - correction)) {
            PostsModel adv = new PostsModel();
            adv.setBlogTitle("Advertising");
            data.add(data.size() - correction, adv);
        }
        data.add(data.size() - correction, postModel);
        notifyItemInserted(data.size() - 1 - correction);
    }

    /**
     * Re-adds the progress entry first if it was hidden, so the post lands before it.
     */
    public void addItem(PostsModel result) {
        if (withProgress) {
            if (!isShowProgress()) {
                showProgress();
            }
            addItemWithAdvertising(result, true);
        } else {
            addItemWithAdvertising(result, false);
        }

    }

    /**
     * Applies a new total without adding posts: the progress row may be restored and then hidden
     * by the same size-plus-offset test as addItems, and the listener's loading flag is cleared
     * before it gets the total.
     */
    public void setTotal(int total) {
        int size = data.size();
        int offset = context.getResources().getInteger(R.integer.offset_size);
        if (withProgress) {
            if (!isShowProgress()) {
                showProgress();
            }
        }
        if (size + offset > total) {
            hideProgress();
        }
        if (endlessListener != null) {
            endlessListener.setLoading(false);
            endlessListener.setTotal(total, offset);
        }
    }

    /**
     * recyclerView is used only to register the endless listener as a scroll listener.
     */
    public static class Builder {
        private boolean withProgress = false;
        private EndlessListener endlessListener;
        private Context context;
        private final RecyclerView recyclerView;
        private PostCallback callback;
        private InfoCallback infoCallback;

        public Builder(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        public Builder withProgress(boolean withProgress) {
            this.withProgress = withProgress;
            return this;
        }

        public Builder setEndlessListener(EndlessListener endlessListener) {
            this.endlessListener = endlessListener;
            this.recyclerView.addOnScrollListener(endlessListener);
            return this;
        }

        public Builder callback(PostCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder infoCallback(InfoCallback infoCallback) {
            this.infoCallback = infoCallback;
            return this;
        }


        public PostListAdapter build() {
            return new PostListAdapter(this);
        }
    }

    /**
     * Set in init: avaliable goes to each InfoHolder, utils is what reads it, and advView backs
     * advertising holders.
     */
    private SNAvaliableModel avaliable;
    private SPUtils utils;
    private View advView;


    /**
     * The new availability is used on the next bind of each row, since this setter notifies
     * nothing.
     */
    public void setSNAvaiable(SNAvaliableModel avaliable) {
        this.avaliable = avaliable;
    }

}
