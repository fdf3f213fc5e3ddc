/*
 * Shows the top-favourite stations from the local database through a Top20Adapter and routes row
 * taps to FragmentItemClickListener with kind 0. That listener reads the public adapter and client
 * fields, so the host must set client before a tap. The adapter is kept across view recreation, so
 * the database is queried only once per fragment instance.
 */
package com.priveria.radioukraine.stations;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.priveria.radioukraine.R;

import java.util.ArrayList;

import app.db.DatabaseHelper;

public class Top20StationsFragment extends Fragment {
    public Top20Adapter adapter;
    public StationsClient client;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top20emisoras_tab, container, false);
        ListView listView = view.findViewById(R.id.topemisorasListView);
        ProgressBar progressBar = view.findViewById(R.id.topemisoras_progress);
        if (this.adapter == null) {
            DatabaseHelper db = DatabaseHelper.getInstance(this.requireActivity().getApplicationContext());
            // Loaded synchronously on the main thread; the helper's database is closed right after
            // the read.
            ArrayList stations = db.getTopFavorites();
            listView.setAdapter(this.adapter = new Top20Adapter(this.getActivity(), R.id.topemisorasListView, stations));

            progressBar.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            SQLiteDatabase database = db.getWritableDatabase();
            if (database != null) {
                if (database.isOpen()) {
                    database.close();
                }
            }
        } else {
            view.findViewById(R.id.topemisoras_progress).setVisibility(View.GONE);
            listView.setAdapter(this.adapter);
            listView.setVisibility(View.VISIBLE);
        }

        // Kind 0 selects the top-20 branch, which casts this fragment back to
        // Top20StationsFragment.
        listView.setOnItemClickListener(new FragmentItemClickListener(this, 0));
        return view;
    }
}
