package com.priveria.radioukraine.stations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Rows of the Favourites tab (emi_rowlistview, as in the Stations tab). The list is the one the
 * DynamicListView reorders, so the row ids are the station ids, which stay with a row when it
 * moves.
 */
public class StationsFavAdapter extends ArrayAdapter<Station> {

    public StationsFavAdapter(Context context, int layoutRes, ArrayList<Station> stations) {
        super(context, layoutRes, stations);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return StationsAdapter.bindRow(getContext(), convertView, parent, getItem(position));
    }
}
