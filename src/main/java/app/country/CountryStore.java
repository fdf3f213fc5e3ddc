package app.country;

/**
 * Where the country lookup's answer is stored: HttpCallback writes the CountryCode preference
 * through context. The kind (19) comes from the splash's constructor call; prefs is the
 * AppPrefs the splash passes.
 */
public final class CountryStore {
    public final int kind;
    public final Object context;
    public final Object prefs;

    public CountryStore(int kind, Object context, Object prefs) {
        this.kind = kind;
        this.context = context;
        this.prefs = prefs;
    }
}
