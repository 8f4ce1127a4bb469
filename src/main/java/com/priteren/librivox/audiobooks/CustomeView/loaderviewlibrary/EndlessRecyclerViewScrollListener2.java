package com.priteren.librivox.audiobooks.CustomeView.loaderviewlibrary;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page as the grid nears its end. The screen loads page 1 itself, so the first
 * call here is onLoadMore(2). Each scroll near the end asks again, until that page has added
 * items; the screen drops a page it is still loading, and asks again for one that failed.
 */
public abstract class EndlessRecyclerViewScrollListener2 extends RecyclerView.OnScrollListener {

    private final GridLayoutManager mLayoutManager;
    // Rows left below the last visible one when the next page is asked for.
    private final int visibleThreshold;
    // Pages the grid holds: one more each time its item count grows.
    private int currentPage = 0;
    private int previousTotalItemCount = 0;

    public EndlessRecyclerViewScrollListener2(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        this.visibleThreshold = 2 * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        // The list was emptied: start again from the first page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
        }
        if (totalItemCount > previousTotalItemCount) {
            currentPage++;
            previousTotalItemCount = totalItemCount;
        }
        if (lastVisibleItemPosition + visibleThreshold >= totalItemCount) {
            onLoadMore(currentPage + 1);
        }
    }

    public abstract void onLoadMore(int page);
}
