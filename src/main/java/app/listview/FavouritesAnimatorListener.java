/*
 * Runs around an item animation on the list. It disables the list while the animation plays. When
 * the animation ends it stores the list's stationList as JSON under "FavouriteStations" in the
 * "PriveRia" preferences, resets the item ids to -1, shows the item view again, drops the hover
 * cell, and then re-enables and redraws the list.
 */
package app.listview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;
import com.priveria.radioukraine.listview.DynamicListView;

import java.util.List;

public final class FavouritesAnimatorListener extends AnimatorListenerAdapter {
    public final DynamicListView listView;
    public final View itemView;

    public FavouritesAnimatorListener(DynamicListView listView, View itemView) {
        this.listView = listView;
        this.itemView = itemView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // This blocks touch input until onAnimationEnd re-enables the list.
        listView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Context applicationContext = listView.getContext().getApplicationContext();
        List data = listView.stationList;
        SharedPreferences preferences = applicationContext.getSharedPreferences("PriveRia", 0);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(data);
        editor.putString("FavouriteStations", json);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();

        // -1 is the no-item value that DynamicScrollListener tests on mobileItemId.
        listView.aboveItemId = -1L;
        listView.mobileItemId = -1L;
        listView.belowItemId = -1L;
        itemView.setVisibility(View.VISIBLE);
        listView.hoverCell = null;
        listView.setEnabled(true);
        listView.invalidate();
    }

}
