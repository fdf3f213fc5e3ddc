package app.country;

/**
 * Where the country lookup's answer is stored: HttpCallback writes the CountryCode preference
 * through context. The kind (19) and the AppPrefs that the splash also passes are not kept.
 */
public final class CountryStore {
    public final Object context;

    public CountryStore(int kind, Object context, Object prefs) {
        this.context = context;
    }
}
