/*
 * Adds a count to Station and extends its parcel format: the base fields are written and read
 * first and numFavoritos last, while equality stays on the id alone.
 */
package com.priveria.radioukraine.stations;

import android.os.Parcel;

/**
 * A Top 20 station: a Station with the number of users who have it as a favourite.
 */
public class StationFav extends Station {

    private int numFavoritos;

    public StationFav(int id, String name, String url, String desc, String imagen, int numFavoritos) {
        super(id, name, url, desc, imagen);
        this.numFavoritos = numFavoritos;
    }

    /**
     * Must read after super(in), matching the order of writeToParcel.
     */
    protected StationFav(Parcel in) {
        super(in);
        numFavoritos = in.readInt();
    }

    /**
     * Without its own CREATOR a parcel would come back as a plain Station, without the count.
     */
    public static final Creator<StationFav> CREATOR = new Creator<StationFav>() {
        @Override
        public StationFav createFromParcel(Parcel in) {
            return new StationFav(in);
        }

        @Override
        public StationFav[] newArray(int size) {
            return new StationFav[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(numFavoritos);
    }

    public int getNumFavoritos() {
        return numFavoritos;
    }
}
