/*
 * Invalidates the list on every value-animator update, so the list is drawn again for each new
 * animated value.
 */
package app.listview;

import android.animation.ValueAnimator;

import com.priveria.radioukraine.listview.DynamicListView;

public final class InvalidateOnUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final DynamicListView listView;

    public InvalidateOnUpdateListener(DynamicListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        listView.invalidate();
    }
}
