/*
 * A one-shot pre-draw hook that runs after the list has laid out a swap. It hides the mobile
 * item's view, adds offset to the list's totalOffset, and slides the moved item from targetY to
 * its new layout position over 150 ms.
 */
package app.listview;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.priveria.radioukraine.listview.DynamicListView;

public final class SwapPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final DynamicListView listView;
    public final ViewTreeObserver observer;
    public final long itemId;
    public final int offset;
    public final int targetY;

    public SwapPreDrawListener(DynamicListView listView, ViewTreeObserver observer, long itemId, int offset, int targetY) {
        this.listView = listView;
        this.observer = observer;
        this.itemId = itemId;
        this.offset = offset;
        this.targetY = targetY;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first limits this to a single frame; without it, every later draw would
        // restart the slide and add offset again.
        observer.removeOnPreDrawListener(this);

        // hide the mobile item
        final View hoveredView = listView.getViewForId(listView.mobileItemId);
        if (hoveredView != null)
            hoveredView.setVisibility(View.INVISIBLE);

        // move in another item with slide animation
        final View movedView = listView.getViewForId(itemId);

        listView.totalOffset = listView.totalOffset + offset;
        final int newTop = movedView.getTop();
        // Example: with newTop 200 and targetY 260, the translation is 60, so the view first draws
        // at its old place and then animates back to 0.
        movedView.setTranslationY(targetY - newTop);
        ObjectAnimator animator = ObjectAnimator.ofFloat(movedView, View.TRANSLATION_Y, 0f);
        animator.setDuration(150L);
        animator.start();

        // Returning true lets this frame go ahead and draw.
        return true;
    }
}
