/*
 * Lists every station stored in the local database and lets the user filter it from a search
 * action in the options menu. The adapter is built on the first onCreateView and reused when the
 * view is recreated, so the database is read once per fragment instance. Each keystroke in the
 * SearchView goes to filter, and collapsing the search clears the query. Tapping a row plays the
 * station through the client from setEmisorasClient and reports the listen to the API.
 * setCallTop20 asks the next options-menu build to open the search already expanded.
 */
package com.priveria.radioukraine.stations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.R;

import j$.util.Objects;

import java.util.ArrayList;

import app.db.DatabaseHelper;
import app.sync.ApiClient;

public class StationsFragment extends Fragment  {

    private StationsClient emisorasClient;
    /**
     * Created lazily in onCreateView. filter and the row listener both dereference it, so they
     * need the view to have been built first.
     */
    private StationsAdapter adapterEmisoras;
    /**
     * One-shot request to open the search expanded; cleared as soon as onCreateOptionsMenu honours
     * it.
     */
    private boolean callTop20 = false;
    private StationsAdapter getAdapter() {
        return adapterEmisoras;
    }
    private static final String LOG_TAG = "StationsFragment";

    public void filter(String text) {
        // Whitespace is trimmed first, so "  rock " is filtered as "rock".
        adapterEmisoras.getFilter().filter(text.trim());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem searchMenuItem = menu.findItem(R.id.menu_search);
        searchMenuItem.setVisible(true);
        final SearchView searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setQueryHint(getResources().getString(R.string.actionbar_station_search));
        searchView.requestFocusFromTouch();

        // Expands the search at once and resets the flag, so only the first menu build after
        // setCallTop20(true) opens it this way.
        if (callTop20) {
            searchView.onActionViewExpanded();
            searchView.setIconified(false);
            searchMenuItem.expandActionView();
            callTop20= false;
        }

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            // Called when SearchView is expanding
            @Override
            public boolean onMenuItemActionExpand(@NonNull MenuItem item) {

                searchView.onActionViewExpanded();
                searchView.setIconified(false);
                Objects.requireNonNull(item.getActionView()).setFocusable(true);
                item.getActionView().requestFocus();
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    // Forces the soft keyboard open so the user can type straight away after the
                    // search expands.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                }
                return true;
            }

            // Called when SearchView is collapsing
            @Override
            public boolean onMenuItemActionCollapse(@NonNull MenuItem item) {
                // hide input method editor
                InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard only when a view has focus, because its window token is
                // needed.
                if (requireActivity().getCurrentFocus() != null && imm != null) {
                    imm.hideSoftInputFromWindow(Objects.requireNonNull(requireActivity().getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                Objects.requireNonNull(item.getActionView()).clearFocus();
                // Resetting the query fires onQueryTextChange when it had text, so filter then
                // runs with an empty string.
                searchView.setQuery("", true);

                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                // Filtering has already happened above; returning false leaves the SearchView's
                // own handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting adds nothing because the list is already filtered on every change.
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.emisoras_tab, container, false);
        ListView list = rootView.findViewById(R.id.emisorasListView);
        ProgressBar progressBar= rootView.findViewById(R.id.emisoras_progress);
        // The fragment outlives its view, so the adapter and its station list survive view
        // recreation and the database is queried only the first time.
        if (getAdapter() == null) {
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(requireActivity().getApplicationContext());
            ArrayList<Station> emisoras = dbHelper.getAllStations();
            adapterEmisoras = new StationsAdapter(requireActivity().getApplicationContext(), R.id.emisorasListView, emisoras);
            list.setAdapter(adapterEmisoras);
            // Loading is synchronous, so the progress bar is hidden straight after the adapter is
            // attached.
            progressBar.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);
            // The helper's database is closed once the stations have been read into the list.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db != null ) {
                if (db.isOpen()) {
                    db.close();
                }
            }

        } else {
            rootView.findViewById(R.id.emisoras_progress).setVisibility(View.GONE);
            list.setAdapter(getAdapter());
            list.setVisibility(View.VISIBLE);

        }

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapterEmisoras.notifyDataSetChanged();
                // The station starts playing before the listen report, so a failed report never
                // stops playback.
                Station station =  adapterEmisoras.getItem(position);
                ((MainActivity) emisorasClient).playStation(station);

                try {
                    Object apiClient = ApiClient.instance;
                    requireActivity().getApplicationContext();
                    // Builds api_domain/api_version/pais/api_pais/listen/id from resources; for id
                    // 7 the path ends in /listen/7. Any exception, including a detached fragment,
                    // is only logged.
                    ApiClient.reportListen( requireActivity().getApplicationContext().getResources().getString(R.string.api_domain) + "/" +
                                    requireActivity().getApplicationContext().getResources().getString(R.string.api_version) + "/" +
                                    "pais" + "/" +
                                    requireActivity().getApplicationContext().getResources().getString(R.string.api_pais) + "/" +
                                    "listen" + "/" +
                                    Objects.requireNonNull(adapterEmisoras.getItem(position)).getId());
                } catch (Exception ex) {
                    Log.e(LOG_TAG, String.valueOf(ex.getMessage()));
                }


            }
        });

        return rootView;
    }



    public void setEmisorasClient(StationsClient listener) {
        this.emisorasClient = listener;


    }

    /**
     * The Boolean is unboxed into the field, so passing null throws a NullPointerException.
     */
    public void setCallTop20(Boolean callTop20) {
        this.callTop20 = callTop20;
    }
}
