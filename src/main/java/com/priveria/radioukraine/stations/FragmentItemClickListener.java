/*
 * Handles row taps for two different lists, chosen by an integer. Kind 0 treats the owner as a
 * Top20StationsFragment, plays the tapped station and reports the listen to the API. Any other
 * kind treats the owner as a SleepTimerDialog and starts a sleep timer from the tapped text. The
 * owner is cast on every click, so the kind must match the fragment type or a ClassCastException
 * is thrown.
 */
package com.priveria.radioukraine.stations;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.priveria.radioukraine.MainActivity;
import com.priveria.radioukraine.R;

import j$.util.Objects;

import app.sleep.FrequencyListener;
import app.sleep.SleepTimerDialog;
import app.sync.ApiClient;

public final class FragmentItemClickListener implements AdapterView.OnItemClickListener {

    public final Fragment owner;
    /**
     * 0 selects the top-20 branch; every other value falls to the sleep-timer branch.
     */
    public final int kind;

    public FragmentItemClickListener(Fragment owner, int kind) {
        this.kind = kind;
        this.owner   = owner;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        switch (this.kind) {
            case 0:
            {
                Top20StationsFragment frag = (Top20StationsFragment) this.owner;
                String LOG_TAG = "Top20StationsFragment";
                // Forces every visible row to rebind through Top20Adapter.getView before playback
                // starts.
                frag.adapter.notifyDataSetChanged();
                StationsClient listener = frag.client;
                StationFav station = frag.adapter.getItem(position);
                ((MainActivity) listener).playStation(station);

                try {
                    Object apiClient = ApiClient.instance;
                    frag.requireActivity().getApplicationContext();
                    // The listen path is api_domain/api_version/pais/api_pais/listen/id, so a
                    // station with id 42 ends in /listen/42. Any failure here, including an
                    // unattached fragment in requireActivity, is only logged, and playback has
                    // already begun.
                    ApiClient.reportListen
                        (
                             (((frag.requireActivity().getApplicationContext().getResources().getString(R.string.api_domain) + "/") +
                                frag.requireActivity().getApplicationContext().getResources().getString(R.string.api_version) + "/") +
                                "pais" + "/") +
                                frag.requireActivity().getApplicationContext().getResources().getString(R.string.api_pais) + "/"
                                + "listen" + "/" +
                                Objects.requireNonNull(frag.adapter.getItem(position)).getId()
                        );

                } catch (Exception ex) {
                    Log.e(LOG_TAG, String.valueOf(ex.getMessage()));
                }

                return;
            }
            default:
            {
                SleepTimerDialog frag = (SleepTimerDialog)this.owner;
                String item = (String) frag.listView.getItemAtPosition(position);
                // Takes the text before the first space, so an item "30 min" gives 30. An item
                // with no space makes indexOf return -1 and substring throw.
                String selection = item.substring(0,item.indexOf(' '));
                FrequencyListener listener = SleepTimerDialog.host;
                ((MainActivity) listener).startSleepTimer(Integer.parseInt(selection));
                frag.dismiss();
            }
        }
    }
}
