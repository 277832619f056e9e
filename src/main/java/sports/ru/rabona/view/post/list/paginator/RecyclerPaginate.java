/*
 * Implements Paginate for a RecyclerView with a LinearLayoutManager. Both scrolling and data
 * changes lead to checkEndOffset, which asks for the next page when the list is near its end and
 * the callbacks are neither loading nor finished. With a loading row, the list's adapter is
 * swapped for a WrapperAdapter. An observer on the original adapter forwards each change to the
 * wrapper and updates the row from hasLoadedAllItems. unbind removes the scroll listener and
 * observer and puts the original adapter back.
 */
package sports.ru.rabona.view.post.list.paginator;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks the callbacks for the next page whenever the list is scrolled (or changed) to within the
 * trigger threshold of its end, optionally showing a loading row at the end meanwhile.
 */
public final class RecyclerPaginate extends Paginate {

    private final RecyclerView recyclerView;
    private final Callbacks callbacks;
    /**
     * Distance in items from the end that starts a load; the Builder's default is 5.
     */
    private final int loadingTriggerThreshold;
    /**
     * Null when no loading row was requested; dataObserver is then never registered, so its uses
     * of the field are not reached.
     */
    private WrapperAdapter wrapperAdapter;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkEndOffset();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // The wrapper is refreshed before onAdapterDataChanged, so the loading row and end
            // check see the new item count.
            wrapperAdapter.notifyDataSetChanged();
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Rows coming into an empty list are a new data set: inserted ahead of the lone
            // loading row, they would leave that row as the list's anchor and show the page's end.
            if (itemCount == wrapperAdapter.getWrappedAdapter().getItemCount()) {
                wrapperAdapter.notifyDataSetChanged();
            } else {
                wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
            onAdapterDataChanged();
        }
    };

    RecyclerPaginate(RecyclerView recyclerView, Callbacks callbacks, int loadingTriggerThreshold, boolean addLoadingListItem) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.loadingTriggerThreshold = loadingTriggerThreshold;

        recyclerView.addOnScrollListener(onScrollListener);
        if (addLoadingListItem) {
            // The RecyclerView must already have its adapter set when the paginator is built.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            wrapperAdapter = new WrapperAdapter(adapter);
            // The observer goes on the original adapter because the RecyclerView will only observe
            // the wrapper from now on.
            adapter.registerAdapterDataObserver(dataObserver);
            recyclerView.setAdapter(wrapperAdapter);
        }
        // An initial check lets an empty or short list start its first load without any scrolling.
        checkEndOffset();
    }

    @Override
    public void setHasMoreDataToLoad(boolean hasMoreDataToLoad) {
        // Without a loading row there is nothing to show, so the flag is ignored.
        if (wrapperAdapter != null) {
            wrapperAdapter.displayLoadingRow(hasMoreDataToLoad);
        }
    }

    @Override
    public void unbind() {
        recyclerView.removeOnScrollListener(onScrollListener);
        if (wrapperAdapter != null) {
            RecyclerView.Adapter adapter = wrapperAdapter.getWrappedAdapter();
            adapter.unregisterAdapterDataObserver(dataObserver);
            recyclerView.setAdapter(adapter);
        }
    }

    private void onAdapterDataChanged() {
        // The row stays visible until the callbacks report that every item has loaded.
        wrapperAdapter.displayLoadingRow(!callbacks.hasLoadedAllItems());
        checkEndOffset();
    }

    void checkEndOffset() {
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        // The cast requires a LinearLayoutManager or a subclass of it.
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // Example: 50 items with 10 visible, first visible position 36 and threshold 5 gives 40 <=
        // 41, so a load starts; at position 30, 40 <= 35 fails. The count includes the loading row
        // when it is shown, and an empty list always passes.
        if ((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + loadingTriggerThreshold) || totalItemCount == 0) {
            // Prevents repeat requests while one is running or after the last page.
            if (!callbacks.isLoading() && !callbacks.hasLoadedAllItems()) {
                callbacks.onLoadMore();
            }
        }
    }

    /**
     * Defaults: the trigger threshold is 5 and the loading row is added.
     */
    public static class Builder {

        private final RecyclerView recyclerView;
        private final Callbacks callbacks;
        private int loadingTriggerThreshold = 5;
        private boolean addLoadingListItem = true;

        public Builder(RecyclerView recyclerView, Callbacks callbacks) {
            this.recyclerView = recyclerView;
            this.callbacks = callbacks;
        }

        public Builder setLoadingTriggerThreshold(int threshold) {
            this.loadingTriggerThreshold = threshold;
            return this;
        }

        public Builder addLoadingListItem(boolean addLoadingListItem) {
            this.addLoadingListItem = addLoadingListItem;
            return this;
        }

        public Paginate build() {
            return new RecyclerPaginate(recyclerView, callbacks, loadingTriggerThreshold, addLoadingListItem);
        }
    }
}
