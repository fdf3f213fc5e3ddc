// Stand-in for Firebase Analytics: a.zza(name, params) is logEvent. Nothing is sent anywhere; each
// event is logged and kept in LOGGED (name, params), where tests read it back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final List<Pair<String, Bundle>> LOGGED = Collections.synchronizedList(new ArrayList<>());
    private static FirebaseAnalytics instance;

    public final Measurement a = new Measurement();

    /** The event recorder (the SDK's measurement client). */
    public static final class Measurement {
        public void zza(String name, Bundle params) {
            Log.d("FA", "Logging event: " + name + ", " + params);
            LOGGED.add(new Pair<>(name, params));
        }
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
