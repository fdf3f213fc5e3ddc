// R.string under the name the minified code uses for it.
package app.splash2;

import com.priveria.radioukraine.R;

/**
 * Each field holds a string resource id, not the text, so callers must resolve it with
 * Context.getString, as ApiClient.request does when it builds the API URL.
 */
public final class AdUnitIds {
    public static final int admobUnitBanner = R.string.admobUnitBanner;
    public static final int admobUnitExitBanner = R.string.admobUnitExitBanner;
    /**
     * The first segment of the redirect check URL, followed by a slash and api_version, for
     * example api_domain + "/" + api_version + "/pais/" + api_pais + "/redirect".
     */
    public static final int api_domain = R.string.api_domain;
    /**
     * Also the fallback country that AppUtils.parseCountryCode returns when the lookup answer has
     * no countryCode field.
     */
    public static final int api_pais = R.string.api_pais;
    public static final int api_version = R.string.api_version;
    public static final int app_name = R.string.app_name;
    public static final int gdpr_dialog_body_1 = R.string.gdpr_dialog_body_1;
    public static final int gdpr_dialog_body_2 = R.string.gdpr_dialog_body_2;
    public static final int gdpr_dialog_body_href = R.string.gdpr_dialog_body_href;
    public static final int geoblocked_toast = R.string.geoblocked_toast;
    public static final int pause = R.string.pause;
    public static final int play = R.string.play;
    public static final int rate_dialog_message = R.string.rate_dialog_message;
    public static final int rate_dialog_negative = R.string.rate_dialog_negative;
    public static final int rate_dialog_neutral = R.string.rate_dialog_neutral;
    public static final int rate_dialog_positive = R.string.rate_dialog_positive;
    public static final int rate_dialog_title = R.string.rate_dialog_title;
    public static final int redirect_dialog_negative = R.string.redirect_dialog_negative;
    public static final int redirect_dialog_positive = R.string.redirect_dialog_positive;
    public static final int sleep_dialog_minutos = R.string.sleep_dialog_minutos;
    public static final int station_error_desc = R.string.station_error_desc;
}
