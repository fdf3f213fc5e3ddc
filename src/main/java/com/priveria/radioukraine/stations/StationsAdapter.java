/*
 * Keeps two lists: the adapter's own, which the ListView shows and the filter clears and refills,
 * and allStations, the full copy taken at construction that every filter pass searches. bindRow is
 * static so that StationsFavAdapter draws its rows the same way.
 */
package com.priveria.radioukraine.stations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.priveria.radioukraine.R;

import java.util.ArrayList;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Rows of the Stations tab. Its filter keeps the stations whose name contains the typed text,
 * ignoring case; an empty text shows all of them again.
 */
public class StationsAdapter extends ArrayAdapter<Station> {

    /** Every station, in database order; the adapter's own list holds the filtered ones. */
    private final ArrayList<Station> allStations;
    private Filter filter;

    public StationsAdapter(Context context, int resId, ArrayList<Station> stations) {
        super(context, resId, stations);
        // A separate copy, so clearing the shown list during filtering leaves every station
        // available to later searches.
        allStations = new ArrayList<>(stations);
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bindRow(getContext(), convertView, parent, getItem(position));
    }

    /**
     * Fills an emi_rowlistview row: the station image, its name and "frequency, city" (or
     * whichever of the two exists; hidden when neither does), as the Top 20 rows show them.
     */
    static View bindRow(Context context, View convertView, ViewGroup parent, Station item) {
        View v = convertView;
        if (v == null) {
            // Inflates only when no recycled row is given; a recycled row is refilled in place.
            v = LayoutInflater.from(context).inflate(R.layout.emi_rowlistview, parent, false);
        }
        ImageView image = v.findViewById(R.id.station_row_image);
        TextView name = v.findViewById(R.id.station_row_name);
        TextView description = v.findViewById(R.id.station_row_description);

        // The image URL is api_domain + "/images/stations/" + api_pais + "/" + the station's image
        // name; the placeholder shows until Picasso loads it, cropped to 100 by 100.
        RequestCreator request = Picasso.get().load(context.getResources().getString(R.string.api_domain)
                + "/images/stations/" + context.getResources().getString(R.string.api_pais) + "/" + item.getImagen());
        request.placeholder(R.drawable.ic_drawer);
        request.resize(100, 100);
        request.centerCrop();
        request.into(image);

        name.setText(item.getName());
        // Example: frequency "101.5" and city "Lviv" give "101.5, Lviv"; a city alone gives
        // "Lviv"; neither hides the line.
        if (item.getFrecuencia() != null && item.getCiudad() != null) {
            description.setVisibility(View.VISIBLE);
            description.setText(item.getFrecuencia() + ", " + item.getCiudad());
        } else if (item.getFrecuencia() == null && item.getCiudad() != null) {
            description.setVisibility(View.VISIBLE);
            description.setText(item.getCiudad());
        } else if (item.getFrecuencia() != null && item.getCiudad() == null) {
            description.setVisibility(View.VISIBLE);
            description.setText(item.getFrecuencia());
        } else {
            description.setVisibility(View.GONE);
        }
        return v;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created on first use and reused after that.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    ArrayList<Station> matches = new ArrayList<>();
                    // Both sides are lowercased with Locale.ROOT, so "rock" matches "Radio ROCK"
                    // whatever the device language; a null constraint counts as empty.
                    String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                    for (Station station : allStations) {
                        // Stations without a name match only the empty text.
                        if (text.isEmpty() || (station.getName() != null
                                && station.getName().toLowerCase(Locale.ROOT).contains(text))) {
                            matches.add(station);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Turned off so that clear and addAll do not each notify; the single
                    // notifyDataSetChanged after them also turns the flag back on.
                    setNotifyOnChange(false);
                    clear();
                    addAll((ArrayList<Station>) results.values);
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
