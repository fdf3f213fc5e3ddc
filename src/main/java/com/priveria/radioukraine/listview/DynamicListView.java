/*
 * Tracks one drag at a time through shared fields. The long-press listener records the lifted
 * row's id and its neighbours' ids, and snapshots the row into hoverCell. Each move event then
 * shifts hoverCell, asks handleCellSwitch whether a neighbour was passed and asks
 * handleMobileCellScroll whether the list should scroll. Up, cancel or the tracked finger lifting
 * calls touchEventsEnded. Rows are found by id rather than by position because positions change
 * with every swap and scroll.
 */
package com.priveria.radioukraine.listview;

import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.priveria.radioukraine.stations.Station;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listview.DynamicScrollListener;
import app.listview.FavouritesAnimatorListener;
import app.listview.InvalidateOnUpdateListener;
import app.listview.SwapPreDrawListener;

/**
 * The favourites list that can be reordered by dragging. A long press lifts the row as a hover
 * image; dragging it past a neighbour swaps the two entries of stationList (the adapter's own
 * list); releasing it settles the image and FavouritesAnimatorListener stores the new order.
 * Item ids must be stable (the adapter's getItemId), -1 means no item.
 */
public class DynamicListView extends ListView {

    /**
     * Value of activePointerId when no finger is tracked; findPointerIndex gives a negative index
     * for it, so moves are then left to the ListView.
     */
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Last scroll state given to this view; touchEventsEnded drops the row only when it is
     * SCROLL_STATE_IDLE.
     */
    public int scrollState;
    /**
     * True from the long press until touchEventsEnded drops the row; while set, move events drag
     * the hover image instead of reaching the ListView.
     */
    public boolean cellIsMobile;
    public boolean isMobileScrolling;
    public boolean isWaitingForScrollFinish;
    /**
     * Ids of the lifted row and of the rows directly above and below it, -1 where there is none.
     */
    public long mobileItemId = -1L;
    public long aboveItemId = -1L;
    public long belowItemId = -1L;
    /**
     * The list that handleCellSwitch swaps entries in; raw type, set through setCheeseList.
     */
    public List stationList;
    public BitmapDrawable hoverCell;
    /**
     * Pixels added to the hover image's top on each move, on top of the finger's travel; each long
     * press resets it to 0.
     */
    public int totalOffset;

    private Rect hoverCellOriginalBounds;
    private Rect hoverCellCurrentBounds;
    /**
     * Finger y from which the current drag delta is measured; handleCellSwitch moves it to
     * lastEventY after each swap, so deltaY restarts at 0.
     */
    private int downY = -1;
    private int lastEventY = -1;
    private int activePointerId = INVALID_POINTER_ID;
    private final int smoothScrollAmountAtEdge;

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Edge scroll step of 15 dp in pixels, for example 30 px at density 2.0; the cast drops
        // any fraction.
        smoothScrollAmountAtEdge = (int) (15 * context.getResources().getDisplayMetrics().density);
        setOnScrollListener(new DynamicScrollListener(this));
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Lifts the pressed row: its image follows the finger, the row itself is hidden.
                totalOffset = 0;
                // Converts adapter position to child index: with first visible position 10, a
                // press on position 12 uses child 2.
                View selectedView = getChildAt(position - getFirstVisiblePosition());
                mobileItemId = getAdapter().getItemId(position);
                hoverCell = getAndAddHoverView(selectedView);
                // The row is hidden rather than removed, so it keeps its slot and the image drawn
                // over it is the only copy shown.
                selectedView.setVisibility(INVISIBLE);
                cellIsMobile = true;
                // Neighbour ids must be known before the first move, since handleCellSwitch
                // compares against them.
                updateNeighborViewsForId(mobileItemId);
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }

    public void setCheeseList(ArrayList<Station> stations) {
        stationList = stations;
    }

    private BitmapDrawable getAndAddHoverView(View v) {
        // Renders the row as it currently looks into an off-screen ARGB_8888 bitmap of the same
        // size; the row must be laid out so its width and height are known.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // Bounds are in this list's coordinates; the original rect stays fixed as the reference
        // for every move, while the current copy is moved and later animated.
        hoverCellOriginalBounds = new Rect(v.getLeft(), v.getTop(), v.getLeft() + v.getWidth(), v.getTop() + v.getHeight());
        hoverCellCurrentBounds = new Rect(hoverCellOriginalBounds);
        drawable.setBounds(hoverCellCurrentBounds);
        return drawable;
    }

    /** Stores the ids of the rows above and below the given one, -1 where there is none. */
    public void updateNeighborViewsForId(long itemId) {
        View view = getViewForId(itemId);
        // When the row is not visible, position stays -1 and both neighbours become -1.
        int position = view == null ? -1 : getPositionForView(view);
        ListAdapter adapter = getAdapter();
        aboveItemId = position > 0 ? adapter.getItemId(position - 1) : -1L;
        // The last row has no row below it: in a list of 5, position 4 gives -1.
        belowItemId = position >= 0 && position + 1 < adapter.getCount() ? adapter.getItemId(position + 1) : -1L;
    }

    /** The visible row showing the given item id, or null. */
    public View getViewForId(long itemId) {
        int firstVisiblePosition = getFirstVisiblePosition();
        ListAdapter adapter = getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            // Only visible positions are compared, so rows scrolled off screen are never returned.
            if (adapter.getItemId(firstVisiblePosition + i) == itemId) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The hover image is drawn after the children so it stays on top of every row.
        super.dispatchDraw(canvas);
        if (hoverCell != null) {
            hoverCell.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                // A negative index means the tracked pointer is not in this event, for example
                // after touchEventsEnded reset it; the event then goes to the ListView as usual.
                if (pointerIndex < 0) {
                    break;
                }
                lastEventY = (int) event.getY(pointerIndex);
                if (cellIsMobile) {
                    // Example: the row started at top 200, the finger went down at 500 and is now
                    // at 560, totalOffset 0, so the image moves to top 260 and keeps its left
                    // edge.
                    int deltaY = lastEventY - downY;
                    hoverCellCurrentBounds.offsetTo(hoverCellOriginalBounds.left,
                            hoverCellOriginalBounds.top + deltaY + totalOffset);
                    hoverCell.setBounds(hoverCellCurrentBounds);
                    invalidate();
                    handleCellSwitch();
                    isMobileScrolling = false;
                    handleMobileCellScroll();
                    // Returning without calling super keeps the ListView from scrolling with this
                    // finger while a row is held.
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Only the release of the tracked finger ends the drag; another finger lifting
                // changes nothing.
                if (event.getPointerId(event.getActionIndex()) == activePointerId) {
                    touchEventsEnded();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchEventsEnded();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Swaps the lifted row with the neighbour it has been dragged past. The neighbour then slides
     * into the place it left (SwapPreDrawListener, after the next layout).
     */
    public void handleCellSwitch() {
        final int deltaY = lastEventY - downY;
        int deltaYTotal = hoverCellOriginalBounds.top + totalOffset + deltaY;
        View belowView = getViewForId(belowItemId);
        View mobileView = getViewForId(mobileItemId);
        View aboveView = getViewForId(aboveItemId);
        // A swap happens when the image's top passes below the lower neighbour's top, or above the
        // upper neighbour's top: an image top of 260 against a lower row starting at 250 swaps
        // them.
        boolean isBelow = belowView != null && deltaYTotal > belowView.getTop();
        boolean isAbove = aboveView != null && deltaYTotal < aboveView.getTop();
        if (isBelow || isAbove) {
            long switchItemId = isBelow ? belowItemId : aboveItemId;
            View switchView = isBelow ? belowView : aboveView;
            // Positions are read before notifyDataSetChanged, so both belong to the layout the
            // user sees.
            int originalItem = getPositionForView(mobileView);
            Collections.swap(stationList, originalItem, getPositionForView(switchView));
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            downY = lastEventY;
            int switchViewStartTop = switchView.getTop();
            mobileView.setVisibility(VISIBLE);
            // After the swap the lifted row has new neighbours, and the next move compares against
            // them.
            updateNeighborViewsForId(mobileItemId);
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new SwapPreDrawListener(this, observer, switchItemId, deltaY, switchViewStartTop));
        }
    }

    /** Scrolls the list while the lifted row is held at its top or bottom edge. */
    public void handleMobileCellScroll() {
        int offset = computeVerticalScrollOffset();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();
        int hoverViewTop = hoverCellCurrentBounds.top;
        // Scrolls up only while the image touches the top edge and the list is not already at its
        // start (offset > 0).
        if (hoverViewTop <= 0 && offset > 0) {
            smoothScrollBy(-smoothScrollAmountAtEdge, 0);
            isMobileScrolling = true;
        } else if (hoverViewTop + hoverCellCurrentBounds.height() >= getHeight() && offset + extent < range) {
            smoothScrollBy(smoothScrollAmountAtEdge, 0);
            isMobileScrolling = true;
        } else {
            isMobileScrolling = false;
        }
    }

    /**
     * Drops the lifted row: its image settles into the row's place, then
     * FavouritesAnimatorListener stores the order. While the list still scrolls this waits for
     * DynamicScrollListener to call it again.
     */
    public void touchEventsEnded() {
        activePointerId = INVALID_POINTER_ID;
        // Runs for a drag in progress or for a drop postponed while the list was scrolling;
        // otherwise only the pointer is reset.
        if (cellIsMobile || isWaitingForScrollFinish) {
            cellIsMobile = false;
            isWaitingForScrollFinish = false;
            isMobileScrolling = false;
            // Flags are cleared first, so while the list still moves only isWaitingForScrollFinish
            // stays set and the image stays where it is until this method runs again.
            if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
                isWaitingForScrollFinish = true;
                return;
            }
            View mobileView = getViewForId(mobileItemId);
            // The target is the row's place after any swaps: its current top, at the original
            // left.
            hoverCellCurrentBounds.offsetTo(hoverCellOriginalBounds.left, mobileView.getTop());
            // Given a single value, the animator starts from the drawable's current bounds and
            // moves them to the target.
            ObjectAnimator animator = ObjectAnimator.ofObject(hoverCell, "bounds", new RectEvaluator(), hoverCellCurrentBounds);
            animator.addUpdateListener(new InvalidateOnUpdateListener(this));
            animator.addListener(new FavouritesAnimatorListener(this, mobileView));
            animator.start();
        }
    }
}
