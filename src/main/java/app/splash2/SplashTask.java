/*
 * Runnable that drives the splash screen's ads setup, with mode choosing the step. Any mode other
 * than 0 or 1 sets the MBridge consent status, starts Mobile Ads initialization with an
 * AdapterStatusLogger, and then posts mode 0 to the UI thread. Mode 0 calls startTimer2 only when
 * the redirect, data and consent flags are all set and no update flow is running. It then requests
 * an interstitial and loads the app banner. Mode 1 only calls continueLaunch.
 */
package app.splash2;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzbep;
import com.google.android.gms.internal.ads.zzbph;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.priveria.radioukraine.App;
import com.priveria.radioukraine.R;
import com.priveria.radioukraine.SplashActivity;

import t0.o2_2;
import t0.q2_2;
import t0.r2_2;

import adconfig.AdConfig;
import adrequest.AdLoadRequest;
import ads.AdManager;

public final class SplashTask implements Runnable {
    public final int mode;
    public final SplashActivity activity;

    public SplashTask(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                int i = SplashActivity.ZERO;
                SplashActivity mActivity = this.activity;
                long currentTimeMillis = System.currentTimeMillis();
                Log.d("SplashActivity", "Mobile ADS inicialization completed, Ms Time=" + (currentTimeMillis - mActivity.startTimeMillis));
                // All four conditions must hold; if any flag is still unset at this point, this
                // run does not call startTimer2.
                if (mActivity.redirectLoaded && mActivity.dataLoaded && mActivity.gdprAccepted && !mActivity.startUpdateFlow) {
                    mActivity.startTimer2();
                }
                Log.d("SplashActivity", "Loading interstitial");
                // The interstitial and the banner each get their own request built from an
                // AdConfig(19).
                AdLoadRequest build = new AdLoadRequest(new AdConfig(19));
                InterstitialLoadCallback callback = new InterstitialLoadCallback(mActivity);
                AdManager.load(mActivity, mActivity.getString(R.string.admobUnitIntersticial), build, callback);
                App mApp = mActivity.app;
                AdLoadRequest build2 = new AdLoadRequest(new AdConfig(19));
                // The listener is set before loadAd, so the result of this load updates
                // App.adaptiveBanner.
                mApp.bannerAdView.setAdListener(new AdBannerListener(mApp, 0));
                mApp.bannerAdView.loadAd(build2);
                Log.i("App.class", "Loading banner");
                return;
            }
            case 1: {
                int i2 = SplashActivity.ZERO;
                this.activity.continueLaunch();
                return;
            }
            default: {
                SplashActivity mActivity3 = this.activity;
                int i3 = SplashActivity.ZERO;
                // The consent status is set on the MBridge SDK before ads initialization begins.
                MBridgeSDKFactory.getMBridgeSDK().setConsentStatus(mActivity3, 1);
                // Mobile Ads initialization with a listener that logs the adapter status
                AdapterStatusLogger logger = new AdapterStatusLogger();
                r2_2 settingManager = r2_2.e();
                Object lock = settingManager.a;
                // Under settingManager.a there are three cases. If c is already set, the logger is
                // queued in b. If d is set, the adapter status is logged at once. Only a caller
                // finding neither sets c and goes on to start initialization; the other two cases
                // leave the labeled block early.
                init: {
                    synchronized (lock) {
                        if (settingManager.c) {
                            settingManager.b.add(logger);
                            break init;
                        }
                        if (settingManager.d) {
                            AdapterStatusLogger.logAdapterStatus(settingManager.d());
                            break init;
                        }
                        settingManager.c = true;
                        settingManager.b.add(logger);
                    }
                    // The start-up work runs under settingManager.e. A RemoteException from the
                    // calls in the try is logged and does not stop the steps after it.
                    synchronized (settingManager.e) {
                        try {
                            settingManager.c(mActivity3);
                            settingManager.f.zzs(new q2_2(settingManager));
                            settingManager.f.zzo(new zzbph());
                        } catch (RemoteException e) {
                            x0.f_2.h("MobileAdsSettingManager initialization failed", e);
                        }
                        zzbcv.zza(mActivity3);
                        // Thread choice: if zzbep.zza and the zzkN flag are both true,
                        // initialization runs on x0.a_2.a. If instead zzbep.zzb and zzkN are true,
                        // it runs on x0.a_2.b. In every other case settingManager.b runs directly
                        // on this thread.
                        threading: {
                            if ((Boolean) zzbep.zza.zze()) {
                                zzbcm zzkN = zzbcv.zzkN;
                                if ((Boolean) t0.t_2.d.c.zza(zzkN)) {
                                    x0.f_2.b("Initializing on bg thread");
                                    x0.a_2.a.execute(new o2_2(settingManager, mActivity3, 0));
                                    break threading;
                                }
                            }
                            if ((Boolean) zzbep.zzb.zze()) {
                                zzbcm zzkN = zzbcv.zzkN;
                                if ((Boolean) t0.t_2.d.c.zza(zzkN)) {
                                    x0.a_2.b.execute(new o2_2(settingManager, mActivity3, 1));
                                } else {
                                    x0.f_2.b("Initializing on calling thread");
                                    settingManager.b(mActivity3);
                                }
                            } else {
                                x0.f_2.b("Initializing on calling thread");
                                settingManager.b(mActivity3);
                            }
                        }
                    }
                }
                // Every path through the block, including the two early exits, ends here. Mode 0
                // is therefore posted whether or not this call started initialization, and
                // possibly before initialization has finished.
                mActivity3.runOnUiThread(new SplashTask(mActivity3, 0));
                return;
            }
        }
    }
}
