/*
 * Calls onLoadMore with the next page number when the last row of a LinearLayoutManager list comes
 * into view, once for each item count.
 */
package com.zalleza.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a list is scrolled to its last row. Pages are counted from 1 (the
 * first page is the caller's); a page is asked for once, and the next only after the list grew.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private int countAsked = -1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        // With 20 items and row 19 visible, countAsked becomes 20 and onLoadMore(2) runs; further
        // scrolling at 20 items asks nothing, and page 3 waits for a different count to reach its
        // last row.
        if (count > 0 && count != countAsked && layoutManager.findLastVisibleItemPosition() == count - 1) {
            countAsked = count;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
