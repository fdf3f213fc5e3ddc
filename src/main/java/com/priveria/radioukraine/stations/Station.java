/*
 * Holds a station's stream addresses, display text and flags, and crosses component boundaries as
 * a Parcel. The Parcel constructor and writeToParcel must use the same field order, and StationFav
 * appends its own field after them.
 */
package com.priveria.radioukraine.stations;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A radio station as the API and the database give it. Plain fields, so Gson stores it as the
 * "FavouriteStations" JSON array. Two stations are equal when their ids are equal, which is what
 * contains, indexOf and remove on the favourites list rely on.
 */
public class Station implements Parcelable {

    private int id;
    private String name;
    private String url;
    private String url2;
    private String url3;
    private String desc;
    private String imagen;
    private String frecuencia;
    private String ciudad;
    private String www;
    private int geoblocked;
    private boolean favorite;

    /**
     * Only these fields are set; url2, url3, frecuencia, ciudad and www stay null, geoblocked 0
     * and favorite false until the setters fill them.
     */
    public Station(int id, String name, String url, String desc, String imagen) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.desc = desc;
        this.imagen = imagen;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a change in one must be made in the other,
     * or every later field shifts.
     */
    protected Station(Parcel in) {
        id = in.readInt();
        name = in.readString();
        url = in.readString();
        url2 = in.readString();
        url3 = in.readString();
        desc = in.readString();
        imagen = in.readString();
        frecuencia = in.readString();
        ciudad = in.readString();
        www = in.readString();
        geoblocked = in.readInt();
        // Stored as an int: any nonzero value reads as true.
        favorite = in.readInt() != 0;
    }

    /**
     * Lets Android rebuild a Station from a Parcel; StationFav has its own so that its extra field
     * is read.
     */
    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel in) {
            return new Station(in);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(url2);
        dest.writeString(url3);
        dest.writeString(desc);
        dest.writeString(imagen);
        dest.writeString(frecuencia);
        dest.writeString(ciudad);
        dest.writeString(www);
        dest.writeInt(geoblocked);
        dest.writeInt(favorite ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getUrl3() {
        return url3;
    }

    public void setUrl3(String url3) {
        this.url3 = url3;
    }

    public String getImagen() {
        return imagen;
    }

    public String getFrecuencia() {
        return frecuencia;
    }

    public void setFrecuencia(String frecuencia) {
        this.frecuencia = frecuencia;
    }

    public String getCiudad() {
        return ciudad;
    }

    public void setCiudad(String ciudad) {
        this.ciudad = ciudad;
    }

    public String getWww() {
        return www;
    }

    public void setWww(String www) {
        this.www = www;
    }

    public int isGeoblocked() {
        return geoblocked;
    }

    public void setGeoblocked(int geoblocked) {
        this.geoblocked = geoblocked;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Station)) {
            return false;
        }
        // Only the id counts, and instanceof lets a StationFav equal a Station with the same id;
        // name and URLs are ignored.
        return id == ((Station) o).id;
    }

    @Override
    public int hashCode() {
        // The id itself, so equal stations always hash alike.
        return id;
    }
}
