/*
 * Forwards list scroll callbacks to a DynamicListView so that a cell marked mobile keeps tracking
 * its neighbours while the list scrolls. onScroll records the visible window. While a cell is
 * mobile, if the first index or the end index differs from the previous call, it refreshes the
 * neighbour views for mobileItemId and calls handleCellSwitch. onScrollStateChanged mirrors the
 * scroll state onto the list and, once the list is idle, either continues mobile scrolling or ends
 * touch handling.
 */
package app.listview;

import android.widget.AbsListView;

import com.priveria.radioukraine.listview.DynamicListView;

/**
 * This EXTENDED OnScrollListener passes the events to a given listView.
 * It is called by Android.
 */
public final class DynamicScrollListener implements AbsListView.OnScrollListener {
    public final DynamicListView listView;
    public int lastFirst;
    public int lastCount;
    public int firstVisible, visibleCount;

    /**
     * -1 in lastFirst and lastCount means no onScroll call has been seen yet.
     */
    public DynamicScrollListener(DynamicListView listView) {
        this.listView = listView;
        lastFirst = -1;
        lastCount = -1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int newState) {
        listView.scrollState = newState;
        // An idle state is ignored until onScroll has reported at least one visible item.
        if ((visibleCount > 0) && (newState == SCROLL_STATE_IDLE)) {
            if (listView.cellIsMobile && listView.isMobileScrolling)
                listView.handleMobileCellScroll();
            else if (listView.isWaitingForScrollFinish)
                listView.touchEventsEnded();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisible = firstVisibleItem;
        visibleCount = visibleItemCount;
        // On the first call the -1 markers take the current values, so neither change check below
        // fires.
        int _lastFirst = (this.lastFirst == -1) ? firstVisibleItem : this.lastFirst;
        this.lastFirst = _lastFirst;
        int _lastCount = (this.lastCount == -1) ? visibleCount : this.lastCount;
        this.lastCount = _lastCount;

        // If the first item has changed
        if ((firstVisibleItem != lastFirst) && listView.cellIsMobile) {
            if (listView.mobileItemId != -1) {
                listView.updateNeighborViewsForId(listView.mobileItemId);
                listView.handleCellSwitch();
            }
        }

        // if the last item has changed
        int endIndex = firstVisible + visibleCount;
        // Example: the window was first 3, count 5, ending at 8, and is now first 3, count 6,
        // ending at 9, so only this branch runs; when both ends move, handleCellSwitch runs twice.
        if ((endIndex != lastFirst+lastCount) && listView.cellIsMobile) {
            if (listView.mobileItemId != -1) {
                listView.updateNeighborViewsForId(listView.mobileItemId);
                listView.handleCellSwitch();
            }
        }
        // Saving the window last makes the next call compare against this one.
        this.lastFirst = firstVisible;
        this.lastCount = visibleCount;
    }

}
