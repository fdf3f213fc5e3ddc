/*
 * Handles the answers to the app's asynchronous HTTP requests, one callback object per request,
 * with its kind choosing how onResponse and onFailure treat the result. Station and top-station
 * answers are parsed from JSON into Station or StationFav lists that replace the rows of the
 * emisora or emi_favorita table. A last-update answer either queues a fresh station download
 * through a new kind 1 callback or ends the station side at once. Both sides report through two
 * flags on a DatabaseHelper: the station side sets isSyncing and checks isUpdating, the top side
 * sets isUpdating and checks isSyncing, so the call that sets the second flag on a helper tells
 * the splash listener of success or failure. Redirect answers go to the SplashListener, and
 * country-code answers are saved to shared preferences without touching those flags.
 */
package app.sync;

import app.country.CountryStore;
import app.db.DataHolder;
import app.db.DatabaseHelper;
import app.db.DbController;
import app.splash.SplashCallbackHelper;
import app.splash2.AdUnitIds;
import app.splash2.SplashListener;
import app.util.AppUtils;
import app.util.DiagnosticsLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.splash.SplashUiTask;

import com.priveria.radioukraine.SplashActivity;
import com.priveria.radioukraine.stations.Station;
import com.priveria.radioukraine.stations.StationFav;

import d1.i;

import j$.util.Objects;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r6.a0_2;
import r6.b0_2;
import r6.d0;
import r6.h0_2;
import r6.j;
import r6.j0_2;
import r6.k;
import r6.v_2;

/**
 * One instance serves one queued request; its kind and host are fixed at construction, and every
 * branch reaches the database helpers, listeners and context through host.
 */
public final class HttpCallback implements k {
    // Request handled: 0 redirect, 1 stations, 2 top stations, 3 last update, otherwise country code.
    public final int kind;
    /**
     * Source of the context, the stationDb and topStationDb controllers, the dataHolder, the
     * splashListener and the countryStore that the branches read; kind 3 hands a different
     * ApiClient, taken from dataHolder.secondary, to its follow-up callback.
     */
    public final ApiClient host;

    /**
     * Both fields are final, so a callback cannot be reused for another kind; a new request needs
     * a new instance, as kind 3 builds below.
     */
    public HttpCallback(ApiClient host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * Handles a kind 2 answer: reads the body, builds StationFav rows, replaces emi_favorita and
     * marks the top-station side finished. A body read error, a bad code field or a JSON error
     * leaves the table as it was and reports the side as failed.
     */
    private final void handleTopStationsResponse(j call, h0_2 response) {
        // The exception is thrown and caught at once only to build a message for Log.w and
        // AppUtils.logRemote; nothing returns here, so handling goes on to the header log and the
        // d check below.
        if (!response.c()) {
            try {
                throw new IOException("Unexpected code.runGetTopEmisoras" + response);
            } catch (IOException e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.w("HttpRequestOK.class", "IOException Unexpected code.runGetEmisoras".concat(message));
                    Context context = host.context;
                    AppUtils.logRemote("HttpRequestOK.class : IOException Unexpected code :.runGetTopEmisoras",
                            DiagnosticsLog.startMessage("Exception-", message, "Response - \n").append(response.d)
                            .append(response.f).append(response.g).toString());
                } else {
                    Log.w("HttpRequestOK.class", "IOException Unexpected code.runGetEmisoras" + e);
                    Context context = host.context;
                    AppUtils.logRemote("HttpRequestOK.class : IOException Unexpected code :.runGetTopEmisoras",
                            "Exception-" + e + "Response - \n" + response.d + response.f + response.g);
                }
            }
        }
        // Each entry of response.f is logged at info level as b(index) and e(index) joined by a
        // colon, for index 0 up to size() minus 1.
        v_2 headers = response.f;
        for (int index = 0; index < headers.size(); index++) {
            Log.i("HttpRequestOK.class", headers.b(index) + ": " + headers.e(index));
        }
        // Only a d value of exactly 200 parses the body; any other value, whatever c() returned,
        // takes the else branch that fails the top-station side.
        if (response.d == 200) {
            DbController dbController = host.topStationDb;
            String body;
            try {
                // Reading the body can throw IOException; the catch logs it and sets body to null,
                // which later yields an empty list and so the failure path.
                body = response.g.d();
            } catch (IOException e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.w("DBController.class", "DbController.onGetTopEmisorasResponse.IOException".concat(message));
                    Context context = dbController.databaseHelper.context;
                    AppUtils.logRemote("DbController.onGetTopEmisorasResponse.IOException", message);
                } else {
                    Log.w("DBController.class", "DbController.onGetTopEmisorasResponse.IOException" + e);
                    Context context = dbController.databaseHelper.context;
                    AppUtils.logRemote("DbController.onGetTopEmisorasResponse.IOException",
                            "Exception-" + e + "Response - \n" + response.d + response.f + response.g);
                }
                body = null;
            }
            DatabaseHelper databaseHelper = dbController.databaseHelper;
            Context context = databaseHelper.context;
            ArrayList<StationFav> list = new ArrayList<>();
            if (body != null) {
                try {
                    JSONObject jSONObject = new JSONObject(body);
                    // The JSON carries its own code field besides response.d; only 200 there
                    // yields rows, so an answer with d 200 but a code of 404 ends with an empty
                    // list.
                    int code = jSONObject.getInt("code");
                    if (code == 200) {
                        JSONArray jsonArray = jSONObject.getJSONArray("data");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject item = jsonArray.getJSONObject(index);
                            // getInt and getString throw JSONException on a missing or wrong-typed
                            // key, so one bad item discards the whole list, not only that item.
                            int id = item.getInt("idEmiFavorita");
                            // Each string is encoded to UTF-8 bytes and decoded again with the
                            // platform default charset; the text is unchanged when that default is
                            // UTF-8.
                            String name = new String(item.getString("nombre").getBytes(StandardCharsets.UTF_8));
                            String url = new String(item.getString("url").getBytes(StandardCharsets.UTF_8));
                            String image = new String(item.getString("imagen").getBytes(StandardCharsets.UTF_8));
                            int favorite = item.getInt("favorita");
                            // The fourth constructor argument is always null here, and the
                            // favorita value goes in last.
                            list.add(new StationFav(id, name, url, null, image, favorite));
                        }
                    } else {
                        Log.w("Utildata.class", "UtilData.jsonToStationList.Invalid code in json" + code);
                        AppUtils.logRemote("UtilData.jsonToStationList.Invalid code in json", Integer.toString(code));
                        // Resetting to a new empty list sends this answer to the empty-list branch
                        // below, the same as a JSON error or a failed read.
                        list = new ArrayList<>();
                    }
                } catch (JSONException e) {
                    String message = e.getMessage();
                    Log.w("Utildata.class",
                            "UtilData.jsonToStationFavList.JSONException.Exception:" + message + ".Data:" + body);
                    AppUtils.logRemote("UtilData.jsonToStationFavList.JSONException.Exception:",
                            message + ".Data:" + body);
                    list = new ArrayList<>();
                }
            } else {
                list = new ArrayList<>();
            }
            // Only a non-empty list replaces emi_favorita. An empty one keeps the old rows and
            // ends the top-stations side as failed, the same as a non-200 answer.
            if (!list.isEmpty()) {
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                synchronized (writableDatabase) {
                    // A where clause of "1" matches every row, so the whole table is cleared
                    // before the new list goes in; the lock covers only this delete, not the
                    // inserts that follow.
                    writableDatabase.delete("emi_favorita", "1", null);
                }
                // Rows are written one call at a time through insertFavorite, so 25 items mean one
                // delete followed by 25 separate inserts.
                for (int index = 0; index < list.size(); index++) {
                    databaseHelper.insertFavorite(list.get(index));
                    Log.i("DBController.class", "Inserting emifav" + list.get(index).getName());
                }
                DatabaseHelper dbHelper = dbController.databaseHelper;
                // Marks the top-station side done; if the station side has already set isSyncing
                // on this helper, this call is the second to finish and reports success.
                dbHelper.isUpdating = true;
                if (dbHelper.isSyncing) {
                    dbHelper.listener.onStationsLoaded();
                }
            } else {
                Log.i("DBController.class", "La lista de emisoras estaba vac\u00eda");
                DatabaseHelper dbHelper = dbController.databaseHelper;
                // Same flag handling as the success branch, but the second finisher reports
                // failure: dataLoaded becomes FALSE and a SplashUiTask built with the listener and
                // 12 is posted to the UI thread.
                dbHelper.isUpdating = true;
                if (dbHelper.isSyncing) {
                    SplashCallbackHelper listener = dbHelper.listener;
                    SplashActivity splashActivity = (SplashActivity) listener.target;
                    splashActivity.dataLoaded = Boolean.FALSE;
                    // The task goes through runOnUiThread rather than running here, so the
                    // listener's work happens on the activity's UI thread.
                    splashActivity.runOnUiThread(new SplashUiTask(listener, 12));
                }
            }
        } else {
            // A d value other than 200 logs that value with headers and body, leaves emi_favorita
            // untouched and fails the top-station side the same way an empty list does.
            Log.w("HttpRequestOK.class", "Invalid code in json.runGetTopEmisoras" + response.d);
            Context context = host.context;
            AppUtils.logRemote("HttpRequestOK.class.runGetTopEmisoras: Invalid code in json",
                    "Code in json - " + response.d + response.f + response.g);
            DatabaseHelper dbHelper = host.topStationDb.databaseHelper;
            dbHelper.isUpdating = true;
            if (dbHelper.isSyncing) {
                SplashCallbackHelper listener = dbHelper.listener;
                SplashActivity splashActivity = (SplashActivity) listener.target;
                splashActivity.dataLoaded = Boolean.FALSE;
                splashActivity.runOnUiThread(new SplashUiTask(listener, 12));
            }
        }
    }

    /**
     * Called when the request could not complete. Kinds 1 to 3 set their side's flag and, if the
     * other side is already done, report failure; kind 0 disables the redirect; any other kind
     * only logs.
     */
    @Override
    public final void onFailure(j call, IOException e) {
        switch (kind) {
            case 0: {
                // Without an answer the redirect counts as inactive, the same outcome as an active
                // value of false.
                host.splashListener.onRedirectDisable();
                Log.e("HttpRequestOK.class", "runGetRedirect.Failure." + e.getMessage());
                return;
            }
            case 1: {
                Log.w("HttpRequestOK.class", "IOException try call.runGetEmisoras " + e.getMessage());
                DatabaseHelper dbHelper = host.stationDb.databaseHelper;
                // Set before the isUpdating check, so if the top-station side finishes later its
                // own check sees this flag and the top side's outcome is the one reported.
                dbHelper.isSyncing = true;
                if (dbHelper.isUpdating) {
                    SplashCallbackHelper listener = dbHelper.listener;
                    SplashActivity splashActivity = (SplashActivity) listener.target;
                    splashActivity.dataLoaded = Boolean.FALSE;
                    splashActivity.runOnUiThread(new SplashUiTask(listener, 12));
                }
                return;
            }
            case 2: {
                Log.w("HttpRequestOK.class", "IOException try call.runGetTopEmisoras " + e.getMessage());
                // Mirror of case 1 with the flags swapped: the top-station side owns isUpdating
                // and looks at isSyncing.
                DatabaseHelper dbHelper = host.topStationDb.databaseHelper;
                dbHelper.isUpdating = true;
                if (dbHelper.isSyncing) {
                    SplashCallbackHelper listener = dbHelper.listener;
                    SplashActivity splashActivity = (SplashActivity) listener.target;
                    splashActivity.dataLoaded = Boolean.FALSE;
                    splashActivity.runOnUiThread(new SplashUiTask(listener, 12));
                }
                return;
            }
            case 3: {
                Log.w("HttpRequestOK.class", "IOException try call.runGetLastUpdate " + e.getMessage());
                // The last-update request keeps its helper in dataHolder.tertiary rather than in
                // stationDb; a failure here counts as the station side failing, since it sets
                // isSyncing.
                DatabaseHelper dbHelper = (DatabaseHelper) host.dataHolder.tertiary;
                dbHelper.isSyncing = true;
                if (dbHelper.isUpdating) {
                    SplashCallbackHelper listener = dbHelper.listener;
                    SplashActivity splashActivity = (SplashActivity) listener.target;
                    splashActivity.dataLoaded = Boolean.FALSE;
                    splashActivity.runOnUiThread(new SplashUiTask(listener, 12));
                }
                return;
            }
            // Country-code failures leave the stored CountryCode preference as it was and do not
            // touch the sync flags.
            default: {
                Log.w("HttpRequestOK.class", "IOException try call.runGetCountryCode " + e.getMessage());
                Log.d("Utildata.class", "onGetCountryCodeFailure");
                return;
            }
        }
    }

    /**
     * Called with an answer; kind chooses the handling. Kinds 1 and 2 write tables, kind 3 may
     * chain a kind 1 request, kind 0 reports to the splash listener and the default writes
     * preferences.
     */
    @Override
    public final void onResponse(j call, h0_2 response) {
        switch (kind) {
            case 0: {
                ApiClient apiClient2 = host;
                try {
                    // The body read, the JSON keys and the URL parse share one try, so a missing
                    // key, a read error or a malformed url lands in the catch and disables the
                    // redirect; neither d nor c() is checked in this case.
                    JSONObject jSONObject = new JSONObject(response.g.d());
                    boolean active = jSONObject.getBoolean("active");
                    // The title is read from the key "tittle" as spelled; an answer without that
                    // key throws JSONException and disables the redirect.
                    String string = new String(jSONObject.getString("tittle").getBytes(StandardCharsets.UTF_8));
                    String string2 = new String(jSONObject.getString("message").getBytes(StandardCharsets.UTF_8));
                    // The url is parsed even when active is false, so a bad url also ends in
                    // onRedirectDisable, which that case would reach anyway.
                    URL url = new URL(jSONObject.getString("url"));
                    if (active) {
                        SplashListener splashListener = apiClient2.splashListener;
                        // The DataHolder carries the title in primary, the message in secondary
                        // and the URL in tertiary for onRedirectActive.
                        DataHolder redirectMessage = new DataHolder(5);
                        redirectMessage.primary = string;
                        redirectMessage.secondary = string2;
                        redirectMessage.tertiary = url;
                        splashListener.onRedirectActive(redirectMessage);
                    } else {
                        apiClient2.splashListener.onRedirectDisable();
                    }
                } catch (Exception e) {
                    apiClient2.splashListener.onRedirectDisable();
                    Log.w("HttpRequestOK.class", "runGetRedirect.JSONException.Exception:" + e.getMessage());
                }
                return;
            }
            case 1: {
                // As in the top-station handler, this only builds and logs a message; control
                // falls through to the header log and the d check.
                if (!response.c()) {
                    try {
                        throw new IOException("Unexpected code.runGetEmisoras" + response);
                    } catch (IOException e) {
                        String message = e.getMessage();
                        if (message != null) {
                            Log.w("HttpRequestOK.class", "IOException Unexpected code.runGetEmisoras".concat(message));
                            Context context = host.context;
                            AppUtils.logRemote("HttpRequestOK.class : IOException Unexpected code :.runGetEmisoras",
                                    DiagnosticsLog.startMessage("Exception-", message, "Response - \n")
                                    .append(response.d).append(response.f).append(response.g).toString());
                        } else {
                            Log.w("HttpRequestOK.class", "IOException Unexpected code.runGetEmisoras" + e);
                            Context context2 = host.context;
                            AppUtils.logRemote("HttpRequestOK.class : IOException Unexpected code :.runGetEmisoras",
                                    "Exception-" + e + "Response - \n" + response.d + response.f + response.g);
                        }
                    }
                }
                v_2 headers = response.f;
                for (int index = 0; index < headers.size(); index++) {
                    Log.i("HttpRequestOK.class", headers.b(index) + ": " + headers.e(index));
                }
                // Only d equal to 200 leads to parsing; other values go to the else branch that
                // fails the station side and keeps the emisora rows.
                if (response.d == 200) {
                    DbController dbController = host.stationDb;
                    String body;
                    try {
                        body = response.g.d();
                    } catch (IOException e) {
                        String message = e.getMessage();
                        if (message != null) {
                            Log.w("DBController.class", "DbController.onGetEmisorasResponse.IOException".concat(message));
                            Context context = dbController.databaseHelper.context;
                            AppUtils.logRemote("DbController.onGetEmisorasResponse.IOException", message);
                        } else {
                            Log.w("DBController.class", "DbController.onGetEmisorasResponse.IOException" + e);
                            Context context = dbController.databaseHelper.context;
                            AppUtils.logRemote("DbController.onGetEmisorasResponse.IOException",
                                    "Exception-" + e + "Response - \n" + response.d + response.f + response.g);
                        }
                        body = null;
                    }
                    DatabaseHelper databaseHelper = dbController.databaseHelper;
                    Context context = databaseHelper.context;
                    // lastUpdated is parsed from the same body before the station JSON is read,
                    // and it is written back as the stored last-update text only if the list below
                    // is non-empty.
                    databaseHelper.lastUpdated = AppUtils.parseDate(body);
                    // homeActivity is read from the same dbController.databaseHelper field as
                    // databaseHelper above.
                    DatabaseHelper homeActivity = dbController.databaseHelper;
                    Context context3 = homeActivity.context;
                    ArrayList<Station> list = new ArrayList<>();
                    if (body != null) {
                        try {
                            JSONObject jSONObject = new JSONObject(body);
                            int code = jSONObject.getInt("code");
                            if (code == 200) {
                                JSONArray jsonArray = jSONObject.getJSONArray("data");
                                for (int index = 0; index < jsonArray.length(); index++) {
                                    JSONObject item = jsonArray.getJSONObject(index);
                                    // id, nombre, url, imagen and geoblocked are required: a
                                    // missing one throws JSONException and empties the whole list.
                                    // url2, url3, ciudad and frecuencia are optional and become
                                    // null when absent or JSON null.
                                    int id = item.getInt("id");
                                    String name = new String(item.getString("nombre").getBytes(StandardCharsets.UTF_8));
                                    String url = new String(item.getString("url").getBytes(StandardCharsets.UTF_8));
                                    String image = new String(item.getString("imagen").getBytes(StandardCharsets.UTF_8));
                                    Station station = new Station(id, name, url, null, image);
                                    station.setUrl2(item.isNull("url2") ? null : item.getString("url2"));
                                    station.setUrl3(item.isNull("url3") ? null : item.getString("url3"));
                                    station.setCiudad(item.isNull("ciudad") ? null : item.getString("ciudad"));
                                    station.setFrecuencia(item.isNull("frecuencia") ? null
                                            : item.getString("frecuencia"));
                                    station.setGeoblocked(item.getInt("geoblocked"));
                                    list.add(station);
                                }
                            } else {
                                Log.w("Utildata.class", "UtilData.jsonToStationList.Invalid code in json" + code);
                                AppUtils.logRemote("UtilData.jsonToStationList.Invalid code in json",
                                        Integer.toString(code));
                                list = new ArrayList<>();
                            }
                        } catch (JSONException e) {
                            String message = e.getMessage();
                            Log.w("Utildata.class",
                                    "UtilData.jsonToStationList.JSONException.Exception:" + message + ".Data:" + body);
                            AppUtils.logRemote("UtilData.jsonToStationList.JSONException.Exception:",
                                    message + ".Data:" + body);
                            list = new ArrayList<>();
                        }
                    } else {
                        list = new ArrayList<>();
                    }
                    // Only a non-empty list replaces the table, so a failed read, a bad code or a
                    // JSON error keeps the stored stations. That path then ends the station side as
                    // failed, the same as a non-200 answer.
                    if (!list.isEmpty()) {
                        // The delete clears every emisora row under the database lock, then each
                        // station is inserted on its own through insertStation.
                        SQLiteDatabase writableDatabase = homeActivity.getWritableDatabase();
                        synchronized (writableDatabase) {
                            writableDatabase.delete("emisora", "1", null);
                        }
                        for (int index = 0; index < list.size(); index++) {
                            homeActivity.insertStation(list.get(index));
                            Log.i("DBController.class", "Inserting" + list.get(index).getName());
                        }
                        // The date from the body is stored as text in the pattern yyyy-MM-dd
                        // HH:mm:ss with Locale.US, so the digits stay ASCII whatever the device
                        // locale.
                        Date lastUpdated = homeActivity.lastUpdated;
                        homeActivity.setLastUpdate(
                                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(lastUpdated));
                        DatabaseHelper dbHelper = dbController.databaseHelper;
                        // Success for the station side: set isSyncing, and if isUpdating is
                        // already set on this helper, the listener is told the stations are
                        // loaded.
                        dbHelper.isSyncing = true;
                        if (dbHelper.isUpdating) {
                            dbHelper.listener.onStationsLoaded();
                        }
                    } else {
                        Log.i("DBController.class", "La lista de emisoras estaba vac\u00eda");
                        DatabaseHelper dbHelper = dbController.databaseHelper;
                        dbHelper.isSyncing = true;
                        if (dbHelper.isUpdating) {
                            SplashCallbackHelper listener = dbHelper.listener;
                            SplashActivity splashActivity = (SplashActivity) listener.target;
                            splashActivity.dataLoaded = Boolean.FALSE;
                            splashActivity.runOnUiThread(new SplashUiTask(listener, 12));
                        }
                    }
                } else {
                    // Same ending as an empty list: the value of d is logged with headers and
                    // body, the emisora rows stay, and the station side is marked done as failed.
                    Log.w("HttpRequestOK.class", "Invalid code in json.runGetEmisoras" + response.d);
                    Context context3 = host.context;
                    AppUtils.logRemote("HttpRequestOK.class.runGetEmisoras: Invalid code in json",
                            "Code in json - " + response.d + response.f + response.g);
                    DatabaseHelper dbHelper = host.stationDb.databaseHelper;
                    dbHelper.isSyncing = true;
                    if (dbHelper.isUpdating) {
                        SplashCallbackHelper listener = dbHelper.listener;
                        SplashActivity splashActivity = (SplashActivity) listener.target;
                        splashActivity.dataLoaded = Boolean.FALSE;
                        splashActivity.runOnUiThread(new SplashUiTask(listener, 12));
                    }
                }
                return;
            }
            // Top-station answers go to the separate method above, which follows the same steps as
            // case 1 but for the emi_favorita table and the isUpdating flag.
            case 2:
                handleTopStationsResponse(call, response);
                return;
            case 3: {
                boolean successful = response.c();
                ApiClient apiClient = host;
                j0_2 responseBody = response.g;
                v_2 headers = response.f;
                int code = response.d;
                // As in the other kinds, a false c() only logs; the 200 test below decides the
                // outcome.
                if (!successful) {
                    try {
                        throw new IOException("Unexpected code.runGetLastUpdate" + response);
                    } catch (IOException e) {
                        String message = e.getMessage();
                        if (message != null) {
                            Log.w("HttpRequestOK.class", "IOException Unexpected code.runGetLastUpdate".concat(message));
                            Context context = apiClient.context;
                            AppUtils.logRemote("HttpRequestOK.class : IOException Unexpected code :.runGetTopEmisoras",
                                    "Exception-" + message + "Response - \n" + code + headers + responseBody);
                        } else {
                            Log.w("HttpRequestOK.class", "IOException Unexpected code.runGetLastUpdate" + e);
                            Context context6 = apiClient.context;
                            AppUtils.logRemote("HttpRequestOK.class : IOException Unexpected code :.runGetTopEmisoras",
                                    "Exception-" + e + "Response - \n" + code + headers + responseBody);
                        }
                    }
                }
                for (int index3 = 0; index3 < headers.size(); index3++) {
                    Log.i("HttpRequestOK.class", headers.b(index3) + ": " + headers.e(index3));
                }
                if (code == 200) {
                    DataHolder dataHolder = apiClient.dataHolder;
                    // This case reads three slots of dataHolder: the helper from tertiary, the
                    // stored last-update date from primary and the ApiClient for the follow-up
                    // request from secondary.
                    DatabaseHelper dbController2 = (DatabaseHelper) dataHolder.tertiary;
                    String body;
                    try {
                        body = responseBody.d();
                    } catch (IOException e) {
                        String message = e.getMessage();
                        if (message != null) {
                            Log.w("DBController.class", "DbController.onLastUpdateReponse.IOException".concat(message));
                            Context context = dbController2.context;
                            AppUtils.logRemote("DbController.onLastUpdateReponse.IOException", message);
                        } else {
                            Log.w("DBController.class", "DbController.onLastUpdateReponse.IOException" + e);
                            Context context = dbController2.context;
                            AppUtils.logRemote("DbController.onLastUpdateReponse.IOException",
                                    "Exception-" + e + "Response - \n" + code + headers + responseBody);
                        }
                        body = null;
                    }
                    Context context = dbController2.context;
                    // parseDate is given the raw body, which is null if the read failed; its
                    // result is stored on the helper before the comparison.
                    Date date = AppUtils.parseDate(body);
                    dbController2.lastUpdated = date;
                    // A download starts only when the server date is strictly later than the
                    // stored one. Equal dates, an earlier date or a null result take the else
                    // branch, which ends the station side as successful and keeps the existing
                    // rows.
                    if (date != null && date.after((Date) dataHolder.primary)) {
                        ApiClient q4 = (ApiClient) dataHolder.secondary;
                        Context context9 = q4.context;
                        // The URL joins three resource strings: with domain D, version V and
                        // country P it becomes D/V/pais/P/emisoras.
                        String baseUrl = context9.getResources().getString(AdUnitIds.api_domain) + "/"
                                + context9.getResources().getString(AdUnitIds.api_version) + "/pais/"
                                + context9.getResources().getString(AdUnitIds.api_pais) + "/emisoras";

                        // A fresh client is built here, with 5000 and 10000 passed to the builder
                        // as milliseconds, rather than taken from host.
                        a0_2 httpClientBuilder = new a0_2();
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        httpClientBuilder.a(5000L, unit);
                        httpClientBuilder.b(10000L, unit);
                        b0_2 httpClient = new b0_2(httpClientBuilder);

                        // The request is a GET with no body to baseUrl, and it passes through
                        // ApiClient.prepareRequest before it is queued.
                        i requestBuilder = new i();
                        requestBuilder.e(baseUrl);
                        requestBuilder.d("GET", null);
                        d0 request = requestBuilder.b();
                        Log.d("HttpRequestOK.class", "MS connect " + httpClient.w + " Ms Read " + httpClient.x);

                        // The follow-up uses a kind 1 callback on q4, so the station list arrives
                        // through case 1 and that case sets isSyncing; this branch itself leaves
                        // the flag unset until then.
                        httpClient.a(ApiClient.prepareRequest(request)).d(new HttpCallback(q4, 1));
                    } else {
                        // No newer data: the station side counts as done with its current rows, so
                        // success is reported if the top-station side has already set isUpdating.
                        dbController2.isSyncing = true;
                        if (dbController2.isUpdating) {
                            dbController2.listener.onStationsLoaded();
                        }
                    }
                } else {
                    // A d other than 200 fails the station side through the helper in
                    // dataHolder.tertiary, as the kind 3 failure callback does.
                    DiagnosticsLog.logInvalidCode(code, "Invalid code in json.runGetLastUpdate", "HttpRequestOK.class");
                    Context context11 = apiClient.context;
                    AppUtils.logRemote("HttpRequestOK.class.runGetLastUpdate : Invalid code in json",
                            "Code in json - " + code + headers + responseBody);
                    DatabaseHelper dbHelper = (DatabaseHelper) apiClient.dataHolder.tertiary;
                    dbHelper.isSyncing = true;
                    if (dbHelper.isUpdating) {
                        SplashCallbackHelper listener = dbHelper.listener;
                        SplashActivity activity = (SplashActivity) listener.target;
                        activity.dataLoaded = Boolean.FALSE;
                        activity.runOnUiThread(new SplashUiTask(listener, 12));
                    }
                }
                return;
            }
            // Any kind outside 0 to 3, negative values included, is treated as the country-code
            // request.
            default: {
                boolean successful = response.c();
                ApiClient apiClient = host;
                j0_2 responseBody = response.g;
                v_2 headers = response.f;
                int code = response.d;
                if (!successful) {
                    try {
                        throw new IOException("Unexpected code.runGetCountryCode" + response);
                    } catch (IOException e) {
                        String message = e.getMessage();
                        if (message != null) {
                            Log.w("HttpRequestOK.class", "IOException Unexpected code.runGetCountryCode".concat(message));
                            Context context12 = apiClient.context;
                            AppUtils.logRemote("HttpRequestOK.class : IOException Unexpected code :.runGetCountryCode",
                                    "Exception-" + message + "Response - \n" + code + headers + responseBody);
                        } else {
                            Log.w("HttpRequestOK.class", "IOException Unexpected code.runGetCountryCode" + e);
                            Context context14 = apiClient.context;
                            AppUtils.logRemote("HttpRequestOK.class : IOException Unexpected code :.runGetCountryCode",
                                    "Exception-" + e + "Response - \n" + code + headers + responseBody);
                        }
                    }
                }
                for (int index4 = 0; index4 < headers.size(); index4++) {
                    Log.i("HttpRequestOK.class", headers.b(index4) + ": " + headers.e(index4));
                }
                if (code == 200) {
                    CountryStore countryStore = apiClient.countryStore;
                    Context context16 = (Context) countryStore.context;
                    try {
                        // The body goes with the context to AppUtils.parseCountryCode; its result
                        // is trimmed and lower-cased before saving, so " ES " is stored as "es".
                        String countryCode = AppUtils.parseCountryCode(context16, responseBody.d()).trim().toLowerCase();
                        // Mode 0 opens the PriveRia preferences as private to the app, and apply
                        // writes in the background, so this method returns before the value
                        // reaches disk.
                        SharedPreferences.Editor edit = context16.getSharedPreferences("PriveRia", 0).edit();
                        edit.putString("CountryCode", countryCode);
                        edit.apply();
                        Log.d("Utildata.class", "El c\u00f3digo de pais :" + countryCode);
                    } catch (IOException e2) {
                        // An IOException from the body read or the parse ends here with only a log
                        // entry, and the stored code stays as it was; String.valueOf turns a null
                        // message into the text "null" before logging.
                        String message = String.valueOf(e2.getMessage());
                        Objects.requireNonNull(message);
                        Log.e("Utildata.class", message);
                    }
                } else {
                    // Other d values log and leave the saved code unchanged; as with the failure
                    // callback, no sync flag is touched.
                    DiagnosticsLog.logInvalidCode(code, "Invalid code in json.runGetCountryCode", "HttpRequestOK.class");
                    Context context17 = apiClient.context;
                    AppUtils.logRemote("HttpRequestOK.class.runGetCountryCode: Invalid code in json",
                            "Code in json - " + code + headers + responseBody);
                    Log.d("Utildata.class", "onGetCountryCodeFailure");
                }
                return;
            }
        }
    }
}
