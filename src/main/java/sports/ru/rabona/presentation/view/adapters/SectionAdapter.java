/*
 * Feeds a RecyclerView with a vertical list of section rows plus an optional loading row. The
 * constructor inflates one progress view and appends a null entry to data, so a new adapter
 * reports a single item, the loading row. addItems appends sections after that placeholder without
 * notifying; hideProgress drops the placeholder, clears the flag and notifies. getItemViewType and
 * onBindViewHolder both use isProgress to choose between a ProgressHolder and a SectionHolder,
 * which gets a fresh horizontal AppsAdapter on each bind.
 */
package sports.ru.rabona.presentation.view.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

import sports.ru.rabona.R;
import sports.ru.rabona.presentation.AppSectionModel;
import sports.ru.rabona.presentation.view.holders.ProgressHolder;
import sports.ru.rabona.presentation.view.holders.SectionHolder;

/**
 * Vertical list of sections, each row holding its own horizontal list of apps. A null entry in
 * data stands for the loading row.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: onCreateViewHolder builds a ProgressHolder only for TYPE_PROGRESS and a
     * SectionHolder for any other value.
     */
    private final static int TYPE_DEFAULT = 1;
    private final static int TYPE_PROGRESS = 2;

    private final List<AppSectionModel> data = new ArrayList<>();
    private final Context context;

    private View progressView;
    private boolean showProgress;

    public SectionAdapter(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // Inflated once with no parent and handed to every ProgressHolder that onCreateViewHolder
        // creates.
        progressView = LayoutInflater.from(context).inflate(R.layout.progress_view, null);
        if (!isShowProgress()) {
            showProgress();
        }
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void showProgress() {
        // The null goes at the end of data; in a fresh adapter that is position 0, ahead of
        // anything addItems appends later.
        data.add(null);
        showProgress = true;
    }

    public void hideProgress() {
        if (showProgress) {
            // Removes the null placeholder wherever addItems has left it.
            data.remove(null);
            notifyDataSetChanged();
            showProgress = false;
        }
    }

    public boolean isProgress(int position) {
        // A row is the loader only while the flag is set, the view exists and the entry is null.
        // For example, with the placeholder plus two sections, position 0 is TYPE_PROGRESS and
        // positions 1 and 2 are TYPE_DEFAULT.
        return isShowProgress() && progressView != null && data.get(position) == null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_PROGRESS) {
            holder = new ProgressHolder(progressView);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_block_layout, parent, false);
            holder = new SectionHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return isProgress(position) ? TYPE_PROGRESS : TYPE_DEFAULT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isProgress(position)) {
            ((ProgressHolder) holder).imgProgress.startAnimation(AnimationUtils.loadAnimation(context, R.anim.loader));
        } else {
            SectionHolder h = (SectionHolder) holder;
            // A new layout manager and AppsAdapter are created on every bind, replacing whatever
            // the recycled holder showed before.
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            h.rvSection.setLayoutManager(manager);
            AppsAdapter adapter = new AppsAdapter(context, data.get(position).getApps());
            h.rvSection.setAdapter(adapter);
            // The header shows only for a titled section whose adapter has items. For example, an
            // adapter count of 4 sets txtCount to "4", while a null title or a zero count hides
            // ltInfo.
            if (data.get(position).getTitle() != null && adapter.getItemCount() > 0) {
                h.ltInfo.setVisibility(View.VISIBLE);
                h.txtTitle.setText(data.get(position).getTitle());
                h.txtCount.setText(String.valueOf(adapter.getItemCount()));
            } else {
                h.ltInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the null placeholder too, so one loader plus three sections gives 4.
        return data.size();
    }

    public void addItems(List<AppSectionModel> items) {
        data.addAll(items);
    }
}
