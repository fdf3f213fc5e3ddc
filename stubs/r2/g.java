// Stand-in for FirebaseApp under its minified name: the same app as core.AppRegistry (the one
// instance is an r2.g), with the short member names its callers use.
package r2;

import android.content.Context;

import core.AppRegistry;

public final class g extends AppRegistry {
    public final Context a;

    public g(Context context) {
        super(context);
        this.a = context;
    }

    public static g c() {
        return (g) getInstance();
    }

    public Object b(Class<?> type) {
        return get(type);
    }

    public void a() {
        checkNotDeleted();
    }

    public String d() {
        return getPersistenceKey();
    }
}
