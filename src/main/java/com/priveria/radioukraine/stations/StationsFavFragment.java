/*
 * Shows the user's saved favourite stations, loaded from AppPrefs when the view is built. When
 * there are none, it swaps to an empty-state layout whose button jumps to the full station list
 * through the host activity's navigation listener. Tapping a row plays the station through the
 * client set with setEmisorasClient and reports the listen to the API. When at least two
 * favourites exist, the first tap also shows a one-off drag-and-drop hint. The host must implement
 * OnNavigationItemSelectedListener and the client must be a MainActivity, or the fragment throws
 * on attach or on the first tap.
 */
package com.priveria.radioukraine.stations;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.material.navigation.NavigationView;
import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.R;
import com.priveria.radioukraine.listview.DynamicListView;

import j$.util.Objects;

import java.util.ArrayList;

import app.prefs.AppPrefs;
import app.sync.ApiClient;

public class StationsFavFragment extends Fragment {
    /**
     * Set by setEmisorasClient. It is cast to MainActivity on every tap, so it must be set, and be
     * that type, before rows are clicked.
     */
    private StationsClient emisorasClient;
    private StationsFavAdapter adapterFavEmisoras;
    DynamicListView list;
    /**
     * Host activity seen as a navigation listener, held from onAttach until onDetach.
     */
    private NavigationView.OnNavigationItemSelectedListener listener;
    private NavigationView navigationView;

    private static final String LOG_TAG = "StationsFavFragment";
    // CARGAMOS LA LISTA DE FAVORITOS
    private final AppPrefs sharedPreference = new AppPrefs();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof NavigationView.OnNavigationItemSelectedListener)
            listener = (NavigationView.OnNavigationItemSelectedListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnNavigationItemSelectedListener");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.emisorasfav_tab, container, false);
        list = rootView.findViewById(R.id.emisorasfavListView);
        LinearLayout layoutFavoritesEmpty = rootView.findViewById(R.id.layout_favorites_empty);
        ArrayList<Station> favoritos = sharedPreference.getFavourites(requireActivity().getApplicationContext());
        // Hands the same favourites list to DynamicListView as well as to the adapter below.
        list.setCheeseList(favoritos);
        Button buttonFavoritesEmpty = rootView.findViewById(R.id.button_favorite_empty);
        navigationView = requireActivity().findViewById(R.id.navigation_view);

        if (favoritos != null) {
            adapterFavEmisoras = new StationsFavAdapter(requireActivity().getApplicationContext(), R.layout.emi_rowlistview, favoritos);
            list.setAdapter(adapterFavEmisoras);
        }
        // Null and empty lists are treated alike: the list is hidden and the empty-state layout is
        // shown.
        if (favoritos != null ) {
            if (!favoritos.isEmpty()) {
                list.setVisibility(View.VISIBLE);
                layoutFavoritesEmpty.setVisibility(View.GONE);
            } else {
                list.setVisibility(View.GONE);
                layoutFavoritesEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            list.setVisibility(View.GONE);
            layoutFavoritesEmpty.setVisibility(View.VISIBLE);
        }
        buttonFavoritesEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is cleared in onDetach, so a tap after detaching does nothing.
                // Otherwise it acts as if the stations entry had been picked in the navigation
                // menu.
                if (listener != null && navigationView != null) {
                    Menu menu = navigationView.getMenu();
                    MenuItem menuItem = menu.findItem(R.id.stations_id);
                    listener.onNavigationItemSelected(menuItem);
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The hint is only offered when the list holds at least two favourites.
                if (adapterFavEmisoras.getCount() >= 2) {
                    // Show the drag-and-drop hint only on the first run
                    SharedPreferences prefsFile = requireActivity().getApplicationContext()
                            .getSharedPreferences("PriveRia", Context.MODE_PRIVATE);
                    // A missing key counts as true, so the hint appears on the first qualifying
                    // tap and is skipped once FirstRun has been stored as false below.
                    if (prefsFile.contains("FirstRun") ? prefsFile.getBoolean("FirstRun", true) : true) {
                        ShowcaseView showcaseView = new ShowcaseView.Builder(requireActivity()).build();
                        String title = requireActivity().getApplicationContext().getResources().getString(R.string.draganddrop_title);
                        showcaseView.setContentTitle(title);
                        showcaseView.setContentText(requireActivity().getApplicationContext().getResources().getString(R.string.draganddrop_description));
                        // Points the hint at the tapped row; it blocks touches until dismissed by
                        // a touch outside it.
                        showcaseView.setTarget(new ViewTarget(view));
                        showcaseView.setBlocksTouches(true);
                        showcaseView.setHideOnTouchOutside(true);
                        SharedPreferences.Editor sharedPreferenceEditor =
                                requireActivity().getApplicationContext().getSharedPreferences("PriveRia", Context.MODE_PRIVATE).edit();
                        sharedPreferenceEditor.putBoolean("FirstRun", false);
                        // apply updates the in-memory preferences at once and writes to disk
                        // asynchronously.
                        sharedPreferenceEditor.apply();
                    }
                }
                adapterFavEmisoras.notifyDataSetChanged();
                // The station is played before the listen report, so a failed report never stops
                // playback.
                Station station = (Station) adapterFavEmisoras.getItem(position);
                ((MainActivity) emisorasClient).playStation(station);
                try {
                    Object apiClient = ApiClient.instance;
                    requireActivity().getApplicationContext();
                    // Builds the same listen path as the other station lists,
                    // api_domain/api_version/pais/api_pais/listen/id. Exceptions, including
                    // IllegalStateException from requireActivity when detached, are only logged.
                    ApiClient.reportListen( requireActivity().getApplicationContext().getResources().getString(R.string.api_domain) + "/" +
                                    requireActivity().getApplicationContext().getResources().getString(R.string.api_version) + "/" +
                                    "pais" + "/" +
                                    requireActivity().getApplicationContext().getResources().getString(R.string.api_pais) + "/" +
                                    "listen" + "/" +
                                    Objects.requireNonNull((Station) adapterFavEmisoras.getItem(position)).getId());
                } catch (Exception ex) {
                    Log.e(LOG_TAG, String.valueOf(ex.getMessage()));
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the empty-state button skips navigation after detaching.
        listener = null;


    }

    /**
     * Must be called before any row is tapped; the value is later cast to MainActivity.
     */
    public void setEmisorasClient(StationsClient listener) {
        emisorasClient = listener;


    }
}
