package com.bytedance.sdk.openadsdk.component.reward;

import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's own static helper (R8 placed it under this package): the first locale of a
 * configuration's locale list (API 24+).
 */
public final class a_2 {

    public static Locale k(LocaleList locales) {
        return locales.get(0);
    }
}
