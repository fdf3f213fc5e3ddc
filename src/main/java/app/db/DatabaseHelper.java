/*
 * Stores radio stations and their favorite counts in a local SQLite database and reads them back
 * as Station objects. One shared helper is handed out by getInstance. insertStation and
 * insertFavorite fill the emisora and emi_favorita tables, and the topemisoras view joins the two
 * on the station id so getTopFavorites can read both at once. setLastUpdate keeps the last_update
 * table at a single timestamp row. Reads map cursor columns by position, so they depend on the
 * column order fixed in onCreate, and a schema version change drops and recreates everything.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import app.splash.SplashCallbackHelper;
import app.splash2.AdUnitIds;

import com.priveria.radioukraine.stations.Station;
import com.priveria.radioukraine.stations.StationFav;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;

/**
 * No table has a primary key or uniqueness constraint, so each insert adds a new row even when
 * that id is already stored.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    // Table and column names
    private static final String EMISORA_TABLENAME = "emisora";
    private static final String EMISORA_KEY_ID = "id";
    private static final String EMISORA_KEY_NOMBRE = "nombre";
    private static final String EMISORA_KEY_URL = "url";
    private static final String EMISORA_KEY_IMAGEN = "imagen";
    private static final String EMISORA_KEY_GEOBLOCKED = "geoblocked";
    private static final String EMISORA_KEY_URL2 = "url2";
    private static final String EMISORA_KEY_URL3 = "url3";
    private static final String EMISORA_KEY_FRECUENCIA = "frecuencia";
    private static final String EMISORA_KEY_CIUDAD = "ciudad";
    private static final String EMISORA_KEY_WWW = "www";

    private static final String LAST_UPDATE_TABLENAME = "last_update";
    private static final String LAST_UPDATE_KEY_UPDATED = "updated_at";

    private static final String FAVORITOS_EMISORA_TABLENAME = "emi_favorita";
    private static final String FAVORITOS_KEY_IDEMIFAVORITA = "idEmiFavorita";
    private static final String FAVORITOS_KEY_FAVORITA = "favorita";

    private static final String EMIFAVORITA_TABLENAME = "topemisoras";
    private static final String EMIFAVORITA_KEY_ID = "idEmiFavorita";
    private static final String EMIFAVORITA_KEY_NOMBRE = "nombre";
    private static final String EMIFAVORITA_KEY_URL = "url";
    private static final String EMIFAVORITA_KEY_IMAGEN = "imagen";
    private static final String EMIFAVORITA_KEY_FAVORITA = "favorita";
    private static final String EMIFAVORITA_KEY_GEOBLOCKED = "geoblocked";
    private static final String EMIFAVORITA_KEY_URL2 = "url2";
    private static final String EMIFAVORITA_KEY_URL3 = "url3";
    private static final String EMIFAVORITA_KEY_FRECUENCIA = "frecuencia";
    private static final String EMIFAVORITA_KEY_CIUDAD = "ciudad";
    private static final String EMIFAVORITA_KEY_WWW = "www";

    /**
     * Process-wide instance, filled lazily by getInstance; it is public, so other code can also
     * read or replace it directly.
     */
    public static DatabaseHelper instance;
    public boolean isSyncing = false;
    public boolean isUpdating = false;
    public Date lastUpdated;
    public SplashCallbackHelper listener;
    public final Context context;

    public DatabaseHelper(Context context) {
        // The file name is AdUnitIds.app_name plus ".db" and the schema version is 3; opening a
        // file stored at a lower version runs onUpgrade, which drops all data.
        super(context, AdUnitIds.app_name + ".db", null, 3);
        this.context = context;
        // Logs the current size of the database file in bytes; before the file exists this is 0,
        // because File.length returns 0 for a missing file.
        Log.i("DBController.class", "SIZE:" + context.getDatabasePath(AdUnitIds.app_name + ".db").length());
    }

    public static synchronized DatabaseHelper getInstance(Context mContext) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the long-lived singleton
            // holds no activity; the class-level lock stops two threads from building two
            // instances.
            instance = new DatabaseHelper(mContext.getApplicationContext());
        }
        return instance;
    }

    // Creating Tables
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // CREATE EMISORA TABLE
        db.execSQL("CREATE TABLE " + EMISORA_TABLENAME + " ( " +
                EMISORA_KEY_ID + " INTEGER, " +
                EMISORA_KEY_NOMBRE + " TEXT , " +
                EMISORA_KEY_URL + " TEXT, " +
                EMISORA_KEY_IMAGEN + " TEXT ," +
                EMISORA_KEY_GEOBLOCKED + " INTEGER, " +
                EMISORA_KEY_URL2 + " TEXT, " +
                EMISORA_KEY_URL3 + " TEXT, " +
                EMISORA_KEY_FRECUENCIA + " TEXT, " +
                EMISORA_KEY_CIUDAD + " TEXT, " +
                EMISORA_KEY_WWW + " TEXT)");

        // CREATE LAST UPDATE TABLE
        db.execSQL("CREATE TABLE " + LAST_UPDATE_TABLENAME + " (" +
                LAST_UPDATE_KEY_UPDATED + " TEXT)");

        // SET DEFAULT DATE
        ContentValues values = new ContentValues();
        // Seeds last_update with one placeholder timestamp so the table has a row from the start;
        // setLastUpdate later replaces this row instead of adding another.
        values.put(LAST_UPDATE_KEY_UPDATED, "1900-01-01 00:00:00");
        db.insert(LAST_UPDATE_TABLENAME, null, values);

        // CREATE FAVORITOS TABLE
        db.execSQL("CREATE TABLE " + FAVORITOS_EMISORA_TABLENAME + " (" +
                FAVORITOS_KEY_IDEMIFAVORITA + " INTEGER, " +
                FAVORITOS_KEY_FAVORITA + " INTEGER)");

        // CREATE TOP FAVORITES VIEW
        db.execSQL("CREATE VIEW " + EMIFAVORITA_TABLENAME + " AS select " +
                FAVORITOS_EMISORA_TABLENAME + "." + FAVORITOS_KEY_IDEMIFAVORITA + " AS " + EMIFAVORITA_KEY_ID + ", " +
                EMISORA_TABLENAME + "." + EMISORA_KEY_NOMBRE + " AS " + EMIFAVORITA_KEY_NOMBRE + " , " +
                EMISORA_TABLENAME + "." + EMISORA_KEY_URL + " AS " + EMIFAVORITA_KEY_URL + "," +
                EMISORA_TABLENAME + "." + EMISORA_KEY_IMAGEN + " AS " + EMIFAVORITA_KEY_IMAGEN + " ," +
                FAVORITOS_EMISORA_TABLENAME + "." + FAVORITOS_KEY_FAVORITA + " AS " + EMIFAVORITA_KEY_FAVORITA + ", " +
                EMISORA_TABLENAME + "." + EMISORA_KEY_GEOBLOCKED + " AS " + EMIFAVORITA_KEY_GEOBLOCKED + ", " +
                EMISORA_TABLENAME + "." + EMISORA_KEY_URL2 + " AS " + EMIFAVORITA_KEY_URL2 + ", " +
                EMISORA_TABLENAME + "." + EMISORA_KEY_URL3 + " AS " + EMIFAVORITA_KEY_URL3 + ", " +
                EMISORA_TABLENAME + "." + EMISORA_KEY_FRECUENCIA + " AS " + EMIFAVORITA_KEY_FRECUENCIA + ", " +
                EMISORA_TABLENAME + "." + EMISORA_KEY_CIUDAD + " AS " + EMIFAVORITA_KEY_CIUDAD + ", " +
                EMISORA_TABLENAME + "." + EMISORA_KEY_WWW + " AS " + EMIFAVORITA_KEY_WWW +
                " from " + FAVORITOS_EMISORA_TABLENAME + " join " + EMISORA_TABLENAME +
                " where (" + FAVORITOS_EMISORA_TABLENAME + "." + FAVORITOS_KEY_IDEMIFAVORITA + " = " + EMISORA_TABLENAME + "." + EMISORA_KEY_ID + ")");
    }

    // Upgrading database
    @Override
    public final void onUpgrade(SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + EMISORA_TABLENAME);
        // Every upgrade discards all stations, favorites and the stored timestamp whatever
        // oldVersion is, and onCreate then rebuilds the schema and the seed row.
        db.execSQL("DROP TABLE IF EXISTS " + LAST_UPDATE_TABLENAME);
        db.execSQL("DROP TABLE IF EXISTS " + FAVORITOS_EMISORA_TABLENAME);
        // The view must be gone before onCreate runs, because its CREATE VIEW has no IF NOT EXISTS
        // clause and would fail if the view already existed.
        db.execSQL("DROP VIEW IF EXISTS " + EMIFAVORITA_TABLENAME);
        // Create tables again
        onCreate(db);
    }

    /**
     * Returns every emisora row as a Station in query order, or an empty list when the table has
     * no rows.
     */
    public final ArrayList getAllStations() {
        ArrayList list = new ArrayList();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM " + EMISORA_TABLENAME, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(0);
                    String name = cursor.getString(1);
                    // The URL comes back exactly as stored, which is the Base64 text written by
                    // insertStation, not the plain address; the same holds for url2 and url3.
                    String url = cursor.getString(2);
                    String image = cursor.getString(3);
                    Station station = new Station(id, name, url, null, image);
                    int geoblocked = cursor.getInt(4);
                    station.setGeoblocked(geoblocked);
                    String url2 = cursor.getString(5);
                    station.setUrl2(url2);
                    String url3 = cursor.getString(6);
                    station.setUrl3(url3);
                    String frecuencia = cursor.getString(7);
                    station.setFrecuencia(frecuencia);
                    String ciudad = cursor.getString(8);
                    station.setCiudad(ciudad);
                    String www = cursor.getString(9);
                    station.setWww(www);

                    list.add(station);

                } while (cursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even if a getter or a Station setter throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Reads the topemisoras view, so only favorites whose id matches a station appear. A favorite
     * id with no station row is left out, and a station id stored twice gives one row per match.
     */
    public final ArrayList getTopFavorites() {

        ArrayList list = new ArrayList();
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM " + EMIFAVORITA_TABLENAME, null);
            if (cursor.moveToFirst()) {
                do {
                    // The view puts the favorite count at index 4, between imagen and geoblocked,
                    // so every later index is one higher than in getAllStations.
                    int id = cursor.getInt(0);
                    String name = cursor.getString(1);
                    String url = cursor.getString(2);
                    String image = cursor.getString(3);
                    int favoritos = cursor.getInt(4);
                    Station station = new StationFav(id, name, url, null, image, favoritos);
                    int geoblocked = cursor.getInt(5);
                    station.setGeoblocked(geoblocked);
                    String url2 = cursor.getString(6);
                    station.setUrl2(url2);
                    String url3 = cursor.getString(7);
                    station.setUrl3(url3);
                    String frecuencia = cursor.getString(8);
                    station.setFrecuencia(frecuencia);
                    String ciudad = cursor.getString(9);
                    station.setCiudad(ciudad);
                    String www = cursor.getString(10);
                    station.setWww(www);

                    list.add(station);

                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }

    public final void setLastUpdate(String updated_at) {
        SQLiteDatabase database = this.getWritableDatabase();
        // Locking on the database object the helper returns makes this write wait for, and be
        // waited on by, the writes in insertStation and insertFavorite.
        synchronized (database) {
            // A where clause of "1" is true for every row, so this clears the table; after the
            // insert below, the table holds exactly one row with updated_at.
            database.delete(LAST_UPDATE_TABLENAME, "1", null);
            ContentValues values = new ContentValues();
            values.put(LAST_UPDATE_KEY_UPDATED, updated_at);
            database.insert(LAST_UPDATE_TABLENAME, null, values);
        }
    }

    /**
     * Adds one emisora row. getUrl must not return null, because it is encoded without a check,
     * while url2, url3, frecuencia, ciudad and www are optional and stay NULL when absent.
     */
    public final void insertStation(Station station) {
        SQLiteDatabase database = this.getWritableDatabase();
        synchronized (database) {
            ContentValues values = new ContentValues();
            values.put(EMISORA_KEY_ID, station.getId());
            values.put(EMISORA_KEY_NOMBRE, station.getName());
            // URLs are stored as Base64 of their UTF-8 bytes using the URL-safe alphabet; for
            // example, an 8-byte address encodes to 12 characters, the last of which is '='
            // padding.
            values.put(EMISORA_KEY_URL, Base64.encodeToString(station.getUrl().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE));
            values.put(EMISORA_KEY_IMAGEN, station.getImagen());
            values.put(EMISORA_KEY_GEOBLOCKED, station.isGeoblocked());
            if (station.getUrl2() != null) {
                values.put(EMISORA_KEY_URL2, Base64.encodeToString(station.getUrl2().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE));
            }
            if (station.getUrl3() != null) {
                values.put(EMISORA_KEY_URL3, Base64.encodeToString(station.getUrl3().getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE));
            }
            if (station.getFrecuencia() != null) {
                values.put(EMISORA_KEY_FRECUENCIA, station.getFrecuencia());
            }
            if (station.getCiudad() != null) {
                values.put(EMISORA_KEY_CIUDAD, station.getCiudad());
            }
            if (station.getWww() != null) {
                values.put(EMISORA_KEY_WWW, station.getWww());
            }
            // Inserting a station whose id already exists adds a second row, and getAllStations
            // then returns that station twice.
            database.insert(EMISORA_TABLENAME, null, values);
        }
    }

    /**
     * Adds one emi_favorita row pairing a station id with its favorite count; it shows up in
     * getTopFavorites only while an emisora row with the same id exists.
     */
    public final void insertFavorite(StationFav emi_favorita) {
        SQLiteDatabase database = this.getWritableDatabase();
        synchronized (database) {
            ContentValues values = new ContentValues();
            values.put(FAVORITOS_KEY_IDEMIFAVORITA, emi_favorita.getId());
            values.put(FAVORITOS_KEY_FAVORITA, emi_favorita.getNumFavoritos());
            database.insert(FAVORITOS_EMISORA_TABLENAME, null, values);
        }
    }
}
