/*
 * Binds the top-favourite stations to list rows. Each row gets a logo loaded by Picasso, a
 * favourite heart and a compact favourites count. It also gets a highlight for the station stored
 * as current, and a description of frequency and city or a geoblock notice. Every bind re-reads
 * the saved favourites and the current-station id from SharedPreferences, so notifyDataSetChanged
 * is enough to refresh those marks. Rows are recycled, so getView sets each visual property on
 * every path.
 */
package com.priveria.radioukraine.stations;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.priveria.radioukraine.R;

import java.util.ArrayList;
import java.util.Locale;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.prefs.AppPrefs;
import app.ui.ClickHandler;

public final class Top20Adapter extends ArrayAdapter<StationFav> {

    /**
     * The same list given to the constructor; getCount, getItem and getItemId read it directly.
     */
    public final ArrayList<StationFav> items;

    public final AppPrefs favoritesPrefs;

    public Top20Adapter(FragmentActivity activity, int emisoras, ArrayList<StationFav> arrayList) {
        super(activity, emisoras, arrayList);
        this.items = arrayList;
        favoritesPrefs = new AppPrefs();
    }

    @Override
    public int getCount() {
        return items.size();

    }
    @Override
    public long getItemId(int position) {
        // Row ids are the station ids rather than positions.
        return items.get(position).getId();
    }

    @Override
    public StationFav getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final StationFav item = items.get(position);
        final Context context = getContext();
        View v = convertView;
        // Inflates only when there is no recycled row to reuse.
        if (v == null) {
            LayoutInflater inflater =
                    (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            v = inflater.inflate(R.layout.top20_rowlistview, parent, false);
        }

        TextView tvEmisora = v.findViewById(R.id.TopTextViewEmisorasList);
        TextView tvEmisoraDesc = v.findViewById(R.id.TopTextViewEmisorasListDescription);
        ImageView imagenEmisoras = v.findViewById(R.id.TopImageEmisorasList);
        String imagenURL =
                context.getResources().getString(R.string.api_domain) + "/images/stations"
                        + "/" +
                        context.getResources().getString(R.string.api_pais) + "/" +
                        item.getImagen();
        // The logo path is api_domain + /images/stations/ + api_pais + / + image name. A
        // placeholder shows while it loads, and the result is resized to 100 by 100 and
        // center-cropped.
        RequestCreator request = Picasso.get().load(imagenURL);
        request.placeholder(R.drawable.ic_drawer);
        request.resize(100, 100);
        request.centerCrop();
        request.into(imagenEmisoras);

        Log.i("Picasso", context.getResources().getString(R.string.api_domain) + "/images/stations"
                + "/" +
                context.getResources().getString(R.string.api_pais) + "/" +
                item.getImagen());
        ImageView imageButtonFavorite = v.findViewById(R.id.ImageEmisorasFavList);
        boolean isFavourite = false;
        // Saved favourites are fetched for every bound row and scanned linearly with equals
        // against this item.
        ArrayList<Station> favoritos = favoritesPrefs.getFavourites(getContext());
        if (favoritos != null) {
            for (Station station : favoritos) {
                if (station.equals(item)) {
                    isFavourite = true;
                    break;
                }
            }
        }
        // Stores the result on the item. The tag below records which of the two states the heart
        // currently shows.
        item.setFavorite(isFavourite);
        if (isFavourite) {
            imageButtonFavorite.setImageResource(R.drawable.ic_action_favorite_ok);
            imageButtonFavorite.setTag("red");
            imageButtonFavorite.setColorFilter(ContextCompat.getColor(context, R.color.list_view_favorite_ok) , android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            imageButtonFavorite.setImageResource(R.drawable.ic_action_favorite);
            imageButtonFavorite.setTag("grey");
            imageButtonFavorite.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary_alpha) , android.graphics.PorterDuff.Mode.SRC_IN);
        }
        // A new ClickHandler is attached on every bind, replacing the one from the recycled row.
        imageButtonFavorite.setOnClickListener(new ClickHandler(this, item, imageButtonFavorite, 1));

        TextView tvEmisoraNumFav = v.findViewById(R.id.TopemisorasNumFav);
        int numFav = item.getNumFavoritos();
        String nuevoFav;
        // Above 9999 the count uses integer division, so 12345 becomes 12K.
        if (numFav > 9999 ) {
            nuevoFav = Integer.toString(numFav / 1000 ) + "K";
        } else if (numFav > 999 ) {
            double dblvalue = (double) numFav;
            Locale currentLocale;
            // API 24 and later expose a locale list and its first entry is used; older versions
            // read the single deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                currentLocale = context.getResources().getConfiguration().getLocales().get(0);
            } else{
                currentLocale = context.getResources().getConfiguration().locale;
            }
            nuevoFav = String.format(currentLocale,"%.1f", dblvalue / 1000 );
            nuevoFav += "K";

        } else {
            nuevoFav = Integer.toString(numFav);
        }
        tvEmisoraNumFav.setText(nuevoFav);


        // MARCAMOS CON FONDO GRIS LA EMISORA ACTUAL
        SharedPreferences sharedPreferenceEditor =
                context.getSharedPreferences("PriveRia",
                        Context.MODE_PRIVATE);
        // A missing key gives -1, so no row is highlighted unless a station has id -1.
        int currentStationId = sharedPreferenceEditor.contains("Current_Station_Id") ? sharedPreferenceEditor.getInt("Current_Station_Id", -1) : -1;
        if (currentStationId == item.getId())
            v.setBackgroundColor(ContextCompat.getColor(context, R.color.list_view_background_activated));
        else {
            // Non-current rows get the selector back, since a recycled view may still carry the
            // highlight colour.
            v.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.list_view_selector));
        }

        // Populate the data into the template view using the data object
        tvEmisora.setText(item.getName());

        // With both parts the text is "frequency, city"; a single part is shown by itself, and
        // with neither the description is hidden.
        if (  item.getFrecuencia() != null  &&  item.getCiudad() != null  ) {
            tvEmisoraDesc.setVisibility(View.VISIBLE);
            tvEmisoraDesc.setText(item.getFrecuencia() + ", " + item.getCiudad());
        } else if (  item.getFrecuencia() == null  &&  item.getCiudad() != null ) {
            tvEmisoraDesc.setVisibility(View.VISIBLE);
            tvEmisoraDesc.setText( item.getCiudad());
        } else if ( item.getFrecuencia() != null  &&  item.getCiudad() == null   ) {
            tvEmisoraDesc.setVisibility(View.VISIBLE);
            tvEmisoraDesc.setText( item.getFrecuencia() );
        }   else {
            tvEmisoraDesc.setVisibility(View.GONE);
        }
        // PINTAMOS CANDADO EN EMISORAS GEOBLOQUEADAS
        if ( (item.isGeoblocked() == 1) && ( ! AppPrefs.getCountryCode(context).trim().equals(context.getResources().getString(R.string.api_pais).trim())) ) {
            tvEmisoraDesc.setText(context.getResources().getString(R.string.geoblocked_desc));
            tvEmisoraDesc.setVisibility(View.VISIBLE);
            Drawable icBlock = ContextCompat.getDrawable(context, R.drawable.ic_block);
            tvEmisoraDesc.setCompoundDrawablesWithIntrinsicBounds(icBlock, null, null, null);
        } else {
            // Clears any block icon left on a recycled row.
            tvEmisoraDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // Return the completed view to render on screen
        return v;

    }

}
