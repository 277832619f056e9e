/*
 * Endless scroll listener for the post list that never ends a load on its own. doLoad only raises
 * mPreviousTotal to the adapter's item count, so the owner must call setLoading(false) after each
 * page arrives, and setAdapter must come before the first scroll. reset returns to page 1 with a
 * baseline of one item.
 */
package sports.ru.rabona.presentation.view.listeners;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import sports.ru.rabona.presentation.view.adapters.PostListAdapter;

public abstract class MoPubEndlessListener extends EndlessListener {
    protected PostListAdapter adapter;
    protected boolean justSwitched = false;

    public MoPubEndlessListener(LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
    }

    public void setAdapter(PostListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void doLoad(RecyclerView recyclerView) {
        // check loading rows
        mVisibleItemCount = recyclerView.getChildCount();
        mTotalItemCount = mLinearLayoutManager.getItemCount();
        mFirstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

        if (adapter.getItemCount() > mPreviousTotal) {
            mPreviousTotal = adapter.getItemCount();
        }

        final int visibleThreshold = 2;
        if (!isLoading && (mTotalItemCount - mVisibleItemCount) <= (mFirstVisibleItem + visibleThreshold)) {
            // isLoading is set after onLoadMore returns, so it is true when doLoad exits, whatever
            // onLoadMore set it to.
            onLoadMore(++mCurrentPage);
            isLoading = true;
        }
    }

    @Override
    public void reset() {
        mCurrentPage = 1;
        mPreviousTotal = 1;
        isLoading = true;
        limit = 0;
        offset = 0;
    }
}
