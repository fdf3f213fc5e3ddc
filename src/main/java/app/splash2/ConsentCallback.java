/*
 * Splash-screen callback serving three interfaces, with mode choosing what onSuccess does with an
 * app-update result. Mode 0 starts the update flow when the info's a field is 3. Other modes log
 * the check time and start a flow only when a is 2 and the info accepts the requested options. The
 * consent methods either continue to the consent form or, on failure, mark consent as given and
 * let the splash screen go on.
 */
package app.splash2;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;
import com.priveria.radioukraine.SplashActivity;

import app.consent.ConsentFormListener;

public final class ConsentCallback implements g2.g, k2.e, k2.d_2 {
    public final int mode;
    public final SplashActivity activity;

    public ConsentCallback(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        SplashActivity activity = this.activity;
        int i = this.mode;
        com.google.android.play.core.appupdate.a_2 appUpdateInfo = (com.google.android.play.core.appupdate.a_2) obj;
        switch (i) {
            case 0:
                int i2 = SplashActivity.ZERO;
                // Mode 0 acts only when a equals 3 and never writes the startUpdateFlow flag.
                if (appUpdateInfo.a == 3) {
                    activity.startUpdateFlow(appUpdateInfo);
                }
                return;
            default:
                int i3 = SplashActivity.ZERO;
                Log.d("SplashActivity", "checkForUpdate-complete-check, Ms Time=" + (System.currentTimeMillis() - activity.startTimeMillis));
                // startUpdateFlow is written on every path and is true only when an update flow is
                // started. SplashTask mode 0 skips startTimer2 while it is true.
                if (appUpdateInfo.a == 2) {
                    // Both required update options are set, so this check always passes
                    byte setFlags = (byte) ((byte) (0 | 1) | 2);
                    if (setFlags != 3) {
                        StringBuilder builder = new StringBuilder();
                        if ((setFlags & 1) == 0) {
                            builder.append(" appUpdateType");
                        }
                        if ((setFlags & 2) == 0) {
                            builder.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
                    }
                    // A non-null result from a(...) for m_2(1, false) is what starts the flow. A
                    // null result falls through to clearing the flag.
                    if (appUpdateInfo.a(new com.google.android.play.core.appupdate.m_2(1, false)) != null) {
                        activity.startUpdateFlow = true;
                        Log.d("SplashActivity", "checkForUpdate:true");
                        activity.startUpdateFlow(appUpdateInfo);
                        return;
                    }
                }
                // Reached when a is not 2 or when a(...) returned null.
                activity.startUpdateFlow = false;
                Log.d("SplashActivity", "checkForUpdate:false");
                return;
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        int i = SplashActivity.ZERO;
        SplashActivity mActivity = this.activity;
        ConsentFormListener formListener = new ConsentFormListener(mActivity, 1);
        k2.b_2 dismissListener = formListener;
        // If ads can already be requested, the form step is skipped and formListener.a(null)
        // continues at once. Otherwise the consent form is loaded, with formListener passed to zzb
        // both inside zzbl and as the method reference.
        if (zza.zza(mActivity).zzb().canRequestAds()) {
            formListener.a(null);
        } else {
            zzbn formLoader = zza.zza(mActivity).zzc();
            zzcr.zza();
            formLoader.zzb(new zzbl(mActivity, formListener), dismissListener::a);
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(k2.i iVar) {
        int i = SplashActivity.ZERO;
        SplashActivity mActivity = this.activity;
        Log.w("SplashActivity", "Consent gathering failed:" + ((Object) (iVar.a + ": " + iVar.b)));
        // Consent failure does not block startup: gdprAccepted is set to true, which satisfies the
        // gdprAccepted check in SplashTask mode 0.
        mActivity.gdprAccepted = true;
        mActivity.showInterstitialIfPossible();
    }
}
