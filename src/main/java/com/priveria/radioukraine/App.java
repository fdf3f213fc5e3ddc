/*
 * Application subclass that first gives each non-main process its own WebView data directory and
 * then builds two banner AdViews once for the whole app. One banner is sized from the screen, the
 * other is fixed. getAdSize turns the display width and height in dp into a banner height.
 * attachBanner moves the single shared banner into whichever FrameLayout asks for it, so one view
 * is reused across screens. onCreate must run before attachBanner, because bannerAdView is only
 * set there.
 */
package com.priveria.radioukraine;

import android.app.ActivityManager;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.zzfun;

import java.util.List;

import ads.AdSize;

import config.AdConfig;

import ads.AdManager;
import app.splash2.AdDismissListener;
import app.splash2.AdUnitIds;

public class App extends Application {
    public AdManager adManager;

    public AdView bannerAdView;
    public AdView exitBannerAdView;
    /**
     * When false, attachBanner sizes the container itself from getAdSize instead of leaving it to
     * its layout.
     */
    public boolean adaptiveBanner = true;
    public boolean adsReady = false;
    public final AdDismissListener appHelper = new AdDismissListener(this);

    @Override
    public final void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = null;
                try {
                    ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    // If this returns null, the loop throws and the catch leaves processName null,
                    // so no suffix is set.
                    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                    for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                        if (processInfo.pid == android.os.Process.myPid()) {
                            processName = processInfo.processName;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("App.class", String.valueOf(e.getMessage()));
                }
                // Secondary processes need their own WebView data directory
                if (!getPackageName().equals(processName) && processName != null) {
                    // The suffix must be set before any WebView is created in this process, or the
                    // call throws; the main process keeps the default directory.
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }
        bannerAdView = new AdView(getApplicationContext());
        bannerAdView.setAdUnitId(getString(AdUnitIds.admobUnitBanner));
        AdSize adSize = getAdSize();
        Log.i("App.class", "Width-" + adSize.a + ";Height-" + adSize.b);
        bannerAdView.setAdSize(adSize);
        exitBannerAdView = new AdView(getApplicationContext());
        exitBannerAdView.setAdUnitId(getString(AdUnitIds.admobUnitExitBanner));
        AdSize exitAdSize = AdSize.m;
        Log.i("App.class", "Width-" + exitAdSize.a + ";Height-" + exitAdSize.b);
        exitBannerAdView.setAdSize(exitAdSize);
    }

    // Anchored adaptive banner size for the full screen width in the current orientation
    public final AdSize getAdSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float density = metrics.density;
        // Width in dp of the whole system display; for example, 1080 px at density 2.625 gives
        // 411.
        int adWidth = (int) (metrics.widthPixels / density);
        AdSize banner = AdSize.i;
        zzfun adConfig = AdConfig.b;

        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        int screenHeight = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    // In portrait the height pixels are used, in any other orientation the width
                    // pixels; the result is converted to dp and rounded.
                    int height = Configuration.ORIENTATION_PORTRAIT == configuration.orientation ? displayMetrics.heightPixels : displayMetrics.widthPixels;
                    screenHeight = Math.round(height / displayMetrics.density);
                }
            }
        }

        AdSize adSize;
        // Stays -1 when resources, metrics or configuration are missing, and a fixed size is used
        // instead.
        if (screenHeight == -1) {
            adSize = AdSize.q;
        } else {
            // The cap is 15% of the dp height and never above 90; for example, 732 dp gives
            // round(109.8) = 110, which is capped to 90.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int adHeight;
            // Width bands scale by the 728x90, 468x60 or 320x50 ratios, with fixed heights in
            // between. For example, 700 dp gives round(700/728*90) = 87, and 411 dp falls to the
            // last branch, giving round(411/320*50) = 64.
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The height is clamped to at least 50 even when the 15% cap is lower; for example,
            // 411 wide and 732 high gives min(64, 90) = 64.
            adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
        }
        adSize.d = true;
        return adSize;
    }

    public final void attachBanner(FrameLayout layout) {
        // A View can have only one parent, so the shared banner is detached from its previous
        // container; addView would throw otherwise.
        if (bannerAdView.getParent() != null) {
            ((ViewGroup) bannerAdView.getParent()).removeView(bannerAdView);
        }
        if (!adaptiveBanner) {
            // The cast requires the FrameLayout to sit inside a RelativeLayout; any other parent
            // throws ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
            AdSize adSize = getAdSize();
            layoutParams.height = adSize.a(getApplicationContext());
            layoutParams.width = adSize.b(getApplicationContext());
            layout.setLayoutParams(layoutParams);
        }
        layout.addView(bannerAdView);
    }

}
