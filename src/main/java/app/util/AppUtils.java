package app.util;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import app.splash2.AdUnitIds;

import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.appupdate.f_2;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the station sync (the dates and the country in the API's answers, and the
 * diagnostics log), the store's update manager and the stored stream URLs.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Diagnostics of the sync ("DBController…", "HttpRequestOK…"), kept in the device log.
     */
    public static void logRemote(String tag, String message) {
        Log.w("AppUtils", tag + " : " + message);
    }

    /**
     * The API's update date: the "updated_at" field ("yyyy-MM-dd HH:mm:ss") of a last_update or
     * emisoras answer. A missing body, field or date gives null.
     */
    public static Date parseDate(String body) {
        if (body == null) {
            return null;
        }
        try {
            String updatedAt = new JSONObject(body).getString("updated_at");
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(updatedAt);
        } catch (JSONException | ParseException e) {
            logRemote("AppUtils.parseDate", e.getMessage() + ".Data:" + body);
            return null;
        }
    }

    /**
     * The "countryCode" of the country lookup's answer; when the answer has none, the app's own
     * country (api_pais).
     */
    public static String parseCountryCode(Context context, String body) {
        try {
            return new JSONObject(body).getString("countryCode");
        } catch (JSONException e) {
            logRemote("AppUtils.parseCountryCode", e.getMessage() + ".Data:" + body);
            return context.getString(AdUnitIds.api_pais);
        }
    }

    /**
     * A stored stream URL (URL-safe Base64, see DatabaseHelper.insertStation) as readable text.
     */
    public static String resolveUrl(String url) {
        return new String(Base64.decode(url, Base64.URL_SAFE), StandardCharsets.UTF_8);
    }

    public static b_2 createUpdateManager(Context context) {
        return new f_2(context);
    }
}
