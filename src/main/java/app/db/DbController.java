package app.db;

/**
 * Gives the sync callbacks the database they store the stations and the top stations in.
 */
public final class DbController {
    public final DatabaseHelper databaseHelper;

    public DbController(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }
}
