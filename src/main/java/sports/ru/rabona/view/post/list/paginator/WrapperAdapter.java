/*
 * Delegates creation, binding, recycling, view types and ids to the wrapped adapter for every
 * position before its item count, and handles one extra last position itself as the loading row.
 * The wrapped positions map one to one, so RecyclerPaginate can forward the wrapped adapter's
 * change notifications with unchanged positions. displayLoadingRow switches the extra row on or
 * off with a full refresh.
 */
package sports.ru.rabona.view.post.list.paginator;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import sports.ru.rabona.R;

/**
 * Shows the wrapped adapter's rows plus, while more data may come, one loading row at the end.
 */
class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A large value kept apart from the wrapped adapter's view types; a wrapped type equal to it
     * would be treated as the loading row.
     */
    private static final int ITEM_VIEW_TYPE_LOADING = Integer.MAX_VALUE - 50;

    private final RecyclerView.Adapter wrappedAdapter;
    /**
     * Starts true, so the row shows until RecyclerPaginate reports otherwise.
     */
    private boolean displayLoadingRow = true;

    WrapperAdapter(RecyclerView.Adapter adapter) {
        this.wrappedAdapter = adapter;
        // Copies the wrapped adapter's stable-id setting; this has to happen before the
        // RecyclerView registers an observer, since RecyclerView.Adapter rejects the change after
        // that.
        setHasStableIds(adapter.hasStableIds());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_LOADING) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_loading_row, parent, false)) {
            };
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has no data to bind.
        if (!isLoadingRow(position)) {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Loading-row holders never came from the wrapped adapter, so they are not passed back to
        // it.
        if (holder.getItemViewType() != ITEM_VIEW_TYPE_LOADING) {
            wrappedAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public int getItemCount() {
        return displayLoadingRow ? wrappedAdapter.getItemCount() + 1 : wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingRow(position) ? ITEM_VIEW_TYPE_LOADING : wrappedAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return isLoadingRow(position) ? RecyclerView.NO_ID : wrappedAdapter.getItemId(position);
    }

    RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    void displayLoadingRow(boolean displayLoadingRow) {
        if (this.displayLoadingRow != displayLoadingRow) {
            this.displayLoadingRow = displayLoadingRow;
            // Skipped when the value is unchanged, so the data changes RecyclerPaginate forwards
            // do not each add an extra full refresh.
            notifyDataSetChanged();
        }
    }

    private boolean isLoadingRow(int position) {
        // Example: with 20 wrapped items and the row on, the count is 21 and only position 20 is
        // the loading row; with the row off, no position matches.
        return displayLoadingRow && position == getItemCount() - 1;
    }
}
