package app.db;

import app.sync.ApiClient;

import java.util.Date;

/**
 * Three untyped slots whose meaning depends on the constructor. The sync holder keeps the last
 * local update date (primary), the ApiClient (secondary) and the DatabaseHelper (tertiary). A
 * redirect message (kind 5) keeps its title (primary), message (secondary) and URL (tertiary).
 */
public final class DataHolder {
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public DataHolder(int kind) {
    }

    public DataHolder(DatabaseHelper databaseHelper, Date lastUpdate, ApiClient apiClient) {
        this.tertiary = databaseHelper;
        this.primary = lastUpdate;
        this.secondary = apiClient;
    }
}
