// R.id under the name the minified code uses for it.
package app.splash2;

import com.priveria.radioukraine.R;

/**
 * Each field holds a view id for findViewById, so a lookup on a layout that lacks the view returns
 * null.
 */
public final class IdRes {
    public static final int SplashButton = R.id.SplashButton;
    public static final int SplashProgress = R.id.SplashProgress;
    public static final int SplashTextView = R.id.SplashTextView;
    public static final int ac_progressBar = R.id.ac_progressBar;
    public static final int ad_exit_banner = R.id.ad_exit_banner;
    public static final int feedback = R.id.feedback;
    public static final int gdpr_dialog_btn = R.id.gdpr_dialog_btn;
    public static final int gdpr_dialog_txt_body_1 = R.id.gdpr_dialog_txt_body_1;
    public static final int gdpr_dialog_txt_body_2 = R.id.gdpr_dialog_txt_body_2;
    public static final int layout_playback_controls = R.id.layout_playback_controls;
    public static final int list = R.id.list;
    public static final int message = R.id.message;
    public static final int negative_button = R.id.negative_button;
    public static final int neutral_button = R.id.neutral_button;
    /**
     * FeedbackTextWatcher enables this button only while the feedback field has text. A dialog
     * using that watcher must contain a view with this id, or setEnabled is called on null and
     * throws.
     */
    public static final int positive_button = R.id.positive_button;
    public static final int sleepTime = R.id.sleepTime;
    public static final int station_description = R.id.station_description;
    public static final int station_image = R.id.station_image;
    public static final int station_name = R.id.station_name;
    public static final int title = R.id.title;
    public static final int warningToast = R.id.warningToast;
}
