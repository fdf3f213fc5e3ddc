// Stand-in for FirebaseCrashlytics under its minified name (not served): made by the Firebase app
// stand-in as a component; `a` is its core, which keeps the custom keys.
package a3;

import e3.r_2;

public final class e {
    public final r_2 a = new r_2();
}
