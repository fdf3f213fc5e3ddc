/*
 * Static helpers that keep the favourite stations, a country code and the current screen index in
 * the "PriveRia" preferences. Favourites are one JSON array under FavouriteStations: add and
 * remove read the whole list, change it and write it all back with Gson.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.priveria.radioukraine.stations.Station;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.splash2.AdUnitIds;

/**
 * All values live in the "PriveRia" preferences file. Mode 0 is MODE_PRIVATE.
 */
public final class AppPrefs {

    /**
     * No duplicate check: a station already in the list is appended again. A missing key starts a
     * new list.
     */
    static public void addFavourite(Context context, Station station) {
        List<Station> stations = getFavourites(context);
        if(stations == null){
            stations  = new ArrayList<Station>();
        }
        stations.add(station);
        SharedPreferences.Editor editor = context.getSharedPreferences("PriveRia", 0).edit();
        editor.putString("FavouriteStations", new Gson().toJson(stations));
        editor.apply();
    }

    /**
     * Returns null, not an empty list, when the key was never written; otherwise a new ArrayList
     * copied from the decoded array, so callers can add or remove (Arrays.asList alone is
     * fixed-size).
     */
    static public ArrayList getFavourites(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("PriveRia", Context.MODE_PRIVATE);
        if (sharedPref.contains("FavouriteStations")) {
            String json = sharedPref.getString("FavouriteStations", null);
            Gson gson = new Gson();
            Station[] stations = gson.fromJson(json, Station[].class);
            List<Station> cList = Arrays.asList(stations);
            ArrayList<Station> stationsList = new ArrayList<>(cList);
            return stationsList;
        }
        return null;
    }

    /**
     * ArrayList.remove(Object) drops only the first element equal to station; when nothing is
     * stored, nothing is written.
     */
    static public void removeFavourite(Context context, Station station) {
        ArrayList stations = getFavourites(context);
        if(stations != null) {
            stations.remove(station);
            SharedPreferences.Editor editor = context.getSharedPreferences("PriveRia", 0).edit();
            editor.putString("FavouriteStations", new Gson().toJson(stations));
            editor.apply();
        }
    }

    /**
     * The api_pais resource is the fallback both when the key is absent and as the getString
     * default.
     */
    static public String getCountryCode(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("PriveRia", Context.MODE_PRIVATE);
        String pais_default = context.getResources().getString(AdUnitIds.api_pais);
        if (sharedPref.contains("CountryCode")) {
            return sharedPref.getString("CountryCode", context.getResources().getString(AdUnitIds.api_pais));
        }
        return pais_default;
    }

    /**
     * -1 means no screen has been saved.
     */
    static public int getCurrentScreen(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("PriveRia", Context.MODE_PRIVATE);
        if (sharedPref.contains("CurrentScreen")) {
            return sharedPref.getInt("CurrentScreen", -1);
        }
        return -1;
    }

    static public void setCurrentScreen(Context context, int currentScreen) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PriveRia", 0).edit();
        editor.putInt("CurrentScreen", currentScreen);
        editor.apply();
    }

}
