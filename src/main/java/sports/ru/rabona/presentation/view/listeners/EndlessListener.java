/*
 * Scroll listener that asks for the next page when the list nears its end. On each scroll, doLoad
 * first treats a rise in item count above mPreviousTotal as the end of the pending load. If no
 * load is pending, it then flags loading and calls onLoadMore with the next page number.
 * Subclasses implement onLoadMore and may replace doLoad, and reset returns to page 1 with loading
 * flagged.
 */
package sports.ru.rabona.presentation.view.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessListener extends RecyclerView.OnScrollListener {

    protected int mPreviousTotal = 0;
    protected int mCurrentPage = 1;
    /**
     * Starts true, so no load fires until the list first holds more items than mPreviousTotal.
     */
    protected boolean isLoading = true;

    protected int limit;
    protected int offset;

    protected LinearLayoutManager mLinearLayoutManager;

    int mVisibleItemCount, mTotalItemCount, mFirstVisibleItem;

    public EndlessListener(LinearLayoutManager linearLayoutManager) {
        mLinearLayoutManager = linearLayoutManager;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        doLoad(recyclerView);
    }

    protected void doLoad(RecyclerView recyclerView) {
        // check loading rows
        mVisibleItemCount = recyclerView.getChildCount();
        mTotalItemCount = mLinearLayoutManager.getItemCount();
        mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (isLoading) {
            if (mTotalItemCount > mPreviousTotal) {
                isLoading = false;
                mPreviousTotal = mTotalItemCount;
            }
        }

        final int visibleThreshold = 2;

        // Example: with 20 items, 5 children and first visible position 13, 20 - 5 = 15 and 13 + 2
        // = 15, so page 2 is requested.
        if (!isLoading && (mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + visibleThreshold)) {
            isLoading = true;
            onLoadMore(++mCurrentPage);
        }
    }

    public void setTotal(int limit, int offset) {
        this.limit = limit;
        this.offset = offset;
    }

    public int getTotal() {
        return limit;
    }

    public void reset() {
        mCurrentPage = 1;
        mPreviousTotal = 0;
        isLoading = true;
        limit = 0;
        offset = 0;
    }

    public void setLoading(final boolean isLoading) {
        this.isLoading = isLoading;
    }


}
