/*
 * Endless scroll listener for comment lists. It decides that a page has arrived by comparing the
 * adapter's item count rather than the layout manager's. It restarts from page 0 with a baseline
 * of one item, and setAdapter must be called before the first scroll.
 */
package sports.ru.rabona.presentation.view.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class CommentsMoPubEndlessListener extends EndlessListener {
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public CommentsMoPubEndlessListener(LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }


    public void updatePreviousTotal(final int mPreviousTotal) {
        this.mPreviousTotal = mPreviousTotal;
    }


    @Override
    protected void doLoad(RecyclerView recyclerView) {
        // check loading rows
        mVisibleItemCount = recyclerView.getChildCount();
        mTotalItemCount = mLinearLayoutManager.getItemCount();
        mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (isLoading) {
            // Loading ends only when the adapter has grown past the last recorded total, for
            // example from 1 after reset to 11.
            if (adapter.getItemCount() > mPreviousTotal) {
                isLoading = false;
                mPreviousTotal = adapter.getItemCount();
            }
        }

        int visibleThreshold = 2;
        if (!isLoading && (mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + visibleThreshold)) {
            isLoading = true;
            // After reset the first load requests page 1, because the counter is pre-incremented
            // from 0.
            onLoadMore(++mCurrentPage);
        }
    }

    @Override
    public void reset() {
        mCurrentPage = 0;
        mPreviousTotal = 1;
        isLoading = true;
        limit = 0;
        offset = 0;
    }
}
