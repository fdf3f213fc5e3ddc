package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Kind 0 answers the "do you like the app" dialog: like stores "dont_show_like_again" and opens the
 * rate dialog, dislike stops all further prompts. Any other kind answers the rate dialog: rate opens
 * the store page and stops further prompts, the negative button (never) stops them, and the
 * neutral one (later) changes nothing, so the prompt comes back on a later play.
 */
public final class RateAppListener implements MessageDialogListener {
    public final RateAppHelper helper;
    public final int kind;

    public RateAppListener(RateAppHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public final void onRedirectUpdate(Bundle bundle) {
        if (this.kind == 0) {
            Log.d("RateApp", "Like dialog: yes");
            this.helper.prefs.edit().putBoolean("dont_show_like_again", true).apply();
            this.helper.showRateDialog();
            return;
        }
        Log.d("RateApp", "Rate dialog: rate");
        String appPackageName = this.helper.activity.getPackageName();
        try {
            this.helper.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            Log.e("RateApp", "Unable to open the store page");
        }
        RateAppHelper.suppressFutureDialogs(this.helper);
    }

    @Override
    public final void onRedirectContinue() {
        Log.d("RateApp", "Do not ask again");
        RateAppHelper.suppressFutureDialogs(this.helper);
    }

    @Override
    public final void onEmpty() {
        Log.d("RateApp", "Ask later");
    }
}
