package com.priteren.librivox.audiobooks.CustomeView.slidingPane;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Scroll position is estimated by assuming every row is as tall as the one measured. Returns 0 for
 * view types not handled below.
 */
public class ScrollableViewHelper {

    /**
     * @param scrollableView a view that embeds scrollable content
     * @param fromTop        whether to compute the scroll position from top or from bottom
     * @return the scroll offset from the top, or the remaining content below the viewport when computing from bottom.
     * Returns 0 for a null view, an empty list or a list without adapter.
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean fromTop) {
        if (scrollableView == null) {
            return 0;
        } else if (scrollableView instanceof ScrollView) {

            if (fromTop) {
                return scrollableView.getScrollY();
            } else {
                ScrollView scrollView = (ScrollView) scrollableView;
                View child = scrollView.getChildAt(0);
                // Measures the content left below the viewport. Child bottom 2000, height 800 and
                // scrollY 500 give 2000 - 1300 = 700. The ScrollView must hold a child.
                return (child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
            }

        } else if (scrollableView instanceof ListView) {

            ListView listView = (ListView) scrollableView;

            if (listView.getChildCount() > 0) {
                //to check adapter is null or not
                if (listView.getAdapter() == null)
                    return 0;

                if (fromTop) {
                    View firstChild = listView.getChildAt(0);

                    // Each row counts as the first child's height. Position 3, height 100 and top
                    // -40 give 3*100 + 40 = 340.
                    return ((listView.getFirstVisiblePosition()) * firstChild.getHeight()) - firstChild.getTop();
                } else {
                    View lastChild = listView.getChildAt(listView.getChildCount() - 1);

                    // Counts the items after the last visible one. With 20 items and the last
                    // visible at 12, seven remain, each counted at the last child's height.
                    int numberOfInvisibleItems = listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1;
                    return ((numberOfInvisibleItems) * lastChild.getHeight()) +
                            (lastChild.getBottom() - listView.getBottom());
                }
            }


        } else if (scrollableView instanceof RecyclerView) {
            RecyclerView mRecyclerView = (RecyclerView) scrollableView;

            if (mRecyclerView.getChildCount() > 0) {
                RecyclerView.LayoutManager mLayoutManager = mRecyclerView.getLayoutManager();

                if (mRecyclerView.getAdapter() == null)
                    return 0;


                if (fromTop) {

                    View firstChild = mRecyclerView.getChildAt(0);

                    // Uses the same uniform-height estimate as the ListView case. Decorated sizes
                    // are used so item decorations count toward the height.
                    int scrollY = mRecyclerView.getChildLayoutPosition(firstChild) * mLayoutManager.getDecoratedMeasuredHeight(firstChild) -
                            mLayoutManager.getDecoratedTop(firstChild);
                    return scrollY;
                } else {
                    View lastChild = mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);

                    // As in the ListView case, only the items after the last visible one count.
                    int scrollY = ((mRecyclerView.getAdapter().getItemCount() - 1 - mRecyclerView.getChildLayoutPosition(lastChild)) * mLayoutManager.getDecoratedMeasuredHeight(lastChild) +
                            mLayoutManager.getDecoratedBottom(lastChild)) - mRecyclerView.getBottom();
                    return scrollY;
                }
            }
        }
        // Also reached when the list has no children.
        return 0;
    }
}
