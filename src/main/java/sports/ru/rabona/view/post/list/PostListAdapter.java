/*
 * RecyclerView adapter for a feed of posts held in one list it owns. getItemViewType maps each
 * post's PostType to a view type, onCreateViewHolder inflates the matching layout and wires in the
 * callbacks, and onBindViewHolder passes the model and the shared report flag to the holder.
 * Mutators change the list and, except addItem, notify the RecyclerView of the affected range.
 * getLastTimestamp and getPostById let callers page by time and locate a post by id.
 */
package sports.ru.rabona.view.post.list;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import sports.ru.rabona.R;
import sports.ru.rabona.business.model.PostModel;
import sports.ru.rabona.view.base.BaseCallback;
import sports.ru.rabona.view.holder.GifHolder;
import sports.ru.rabona.view.holder.ImageHolder;
import sports.ru.rabona.view.holder.InfoHolder;
import sports.ru.rabona.view.holder.WebHolder;
import sports.ru.rabona.view.post.PostType;
import sports.ru.rabona.view.post.callback.ImageCallback;
import sports.ru.rabona.view.post.callback.InfoCallback;
import sports.ru.rabona.view.post.callback.ShareCallback;
import sports.ru.rabona.view.post.callback.WebCallback;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_IMAGE = 1;
    private static final int ITEM_GIF = 2;
    private static final int ITEM_WEB = 3;
    private static final int ITEM_INFO = 4;

    private final BaseCallback baseCallback;
    private final ImageCallback imageCallback;
    private final WebCallback webCallback;
    private final ShareCallback shareCallback;

    /**
     * Passed to InfoHolder only when it is created, so it must be set before info rows are
     * inflated; holders already built keep the earlier value, possibly null.
     */
    @Nullable
    private InfoCallback infoCallback;

    private final List<PostModel> data;

    /**
     * Handed to every bind call; changing it takes effect only when rows are next bound.
     */
    private boolean report;


    PostListAdapter(BaseCallback baseCallback,ImageCallback imageCallback,WebCallback webCallback
    ,ShareCallback shareCallback) {
        data = new ArrayList<>();
        report = false;
        this.baseCallback = baseCallback;
        this.imageCallback = imageCallback;
        this.webCallback = webCallback;
        this.shareCallback = shareCallback;
    }

    public void setInformerCallback(InfoCallback callback){
        infoCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        switch (viewType){
            case ITEM_INFO:
                View viewInfo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_info, parent, false);
                return new InfoHolder(viewInfo,infoCallback);
            case ITEM_IMAGE:
                View viewImage = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_image, parent, false);
                return new ImageHolder(viewImage,baseCallback,imageCallback,shareCallback);
            case ITEM_GIF:
                View viewGif = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_gif, parent, false);
                return new GifHolder(viewGif,baseCallback,shareCallback);
            // A view type outside the four constants, such as the default 0 returned by super,
            // also gets a web row.
            case ITEM_WEB:
            default:
                View viewWeb = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_web, parent, false);
                return new WebHolder(viewWeb,baseCallback,webCallback,shareCallback);

        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        PostModel model = data.get(position);
        // Only image, GIF and web holders receive bind calls here; any other holder type falls
        // through every branch.
        if(holder instanceof ImageHolder){
            ImageHolder imageHolder = (ImageHolder) holder;
            imageHolder.bind(model,report);
        }else if(holder instanceof GifHolder){
            GifHolder gifHolder = (GifHolder) holder;
            gifHolder.bind(model,report);
        }else if(holder instanceof WebHolder){
            WebHolder webHolder = (WebHolder) holder;
            webHolder.bind(model,report);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in the order IMAGE, GIF, INFO, WEB; a post matching none of them yields
        // the superclass value and ends up with a web holder.
        return (isImage(position))
                ? ITEM_IMAGE
                : isGif(position)
                ? ITEM_GIF
                : isInfo(position)
                ? ITEM_INFO
                : isWeb(position)
                ? ITEM_WEB
                : super.getItemViewType(position);
    }

    private boolean isInfo(int position){
        return data.get(position).type == PostType.INFO;
    }

    private boolean isImage(int position) {
        return data.get(position).type == PostType.IMAGE;
    }

    private boolean isGif(int position) {
        return data.get(position).type == PostType.GIF;
    }
    private boolean isWeb(int position) {
        return data.get(position).type == PostType.WEB;
    }

    /**
     * No notify call, so visible rows keep their old flag until rebound.
     */
    void setReport(boolean report) {
        this.report = report;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addItems(List<PostModel> models) {
        // The old size is the first new position: with 10 items and 5 added, rows 10 to 14 are
        // reported as inserted.
        int positionStart = getItemCount();
        data.addAll(models);
        notifyItemRangeInserted(positionStart, models.size());
    }

    public long getLastTimestamp() {
        // getLastItem is -1 on an empty list, so the result is 0 then.
        return getLastItem() >= 0
                ? data.get(getLastItem()).postedTime
                : 0;
    }

    private int getLastItem() {
        return getItemCount() - 1;
    }

    void removeAll() {
        // The count is read before clearing because the list is empty afterwards, and notifying
        // with 0 would remove nothing.
        int itemCount = getItemCount();
        data.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    PostModel getItem(int position) {
        return data.get(position);
    }

    void removeFirst() {
        // Guard keeps an empty list from throwing on remove(0).
        if (data.size() > 0) {
            data.remove(0);
            notifyItemRemoved(0);
        }
    }

    void addItem(PostModel model) {
        // Appends without notifying the RecyclerView, unlike addItems.
        data.add(model);
    }

    @Nullable
    public Pair<Integer, PostModel> getPostById(int postId) {
        // Linear scan that returns the first post with a matching id, paired with its position, or
        // null when none matches.
        for (int i = 0; i < data.size(); i++) {
            PostModel item = data.get(i);
            if (item.id == postId) {
                return new Pair<>(i, item);
            }
        }
        return null;
    }
}
