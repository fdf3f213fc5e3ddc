package utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Helpers of the player.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The stream URL from its stored form: DatabaseHelper.insertStation keeps url, url2 and url3
     * as URL-safe Base64 of the UTF-8 text.
     */
    public static String resolveUrl(String url) {
        return new String(Base64.decode(url, Base64.URL_SAFE), StandardCharsets.UTF_8);
    }
}
