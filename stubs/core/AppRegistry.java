// Stand-in for FirebaseApp (also r2.g): one app per application context, holding its components.
// Components are made on first get(): Remote Config and Installations here; any other component
// class (e.g. another stand-in's Crashlytics) by its public no-argument constructor, or null when
// it has none, as FirebaseApp answers for an absent component.
package core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import collection.AnalyticsStorage;
import components.ConfigComponent;
import components.ConfigComponentKey;
import remote.RemoteConfigProvider;

public class AppRegistry {
    private static AppRegistry instance;

    public final Context context;
    public final AtomicReference<AnalyticsStorage> dataCollectionConfig;
    private final Map<Class<?>, Object> components = new HashMap<>();

    protected AppRegistry(Context context) {
        this.context = context;
        this.dataCollectionConfig = new AtomicReference<>(new AnalyticsStorage(context));
    }

    public static synchronized AppRegistry initialize(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new r2.g(appContext);
        }
        return instance;
    }

    public static synchronized AppRegistry getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    /** The stand-in has no delete(), so an app is never deleted and this always passes. */
    public void checkNotDeleted() {
    }

    public synchronized Object get(Class<?> type) {
        checkNotDeleted();
        if (!components.containsKey(type)) {
            Object component;
            if (type == RemoteConfigProvider.class) {
                component = new RemoteConfigProvider(context);
            } else if (type == ConfigComponentKey.class) {
                component = new ConfigComponent();
            } else {
                try {
                    component = type.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    component = null;
                }
            }
            components.put(type, component);
        }
        return components.get(type);
    }

    /** The persistence key of the default app. */
    public String getPersistenceKey() {
        return "[DEFAULT]";
    }
}
