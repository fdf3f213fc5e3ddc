// Stand-in for Google Mobile Ads' AdView: a FrameLayout that, once loaded, shows a plain grey
// placeholder of its ad size and tells its AdListener. Loads always succeed, on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdSize;
import adrequest.AdLoadRequest;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private k0.c adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(k0.c adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdLoadRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            View placeholder = new View(getContext());
            placeholder.setBackgroundColor(Color.LTGRAY);
            addView(placeholder, new LayoutParams(adSize.b(getContext()), adSize.a(getContext()), Gravity.CENTER));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }
}
