package app.ui3;

/**
 * Holds the database and an insert adapter fixed to the groups table (kind 0).
 */
public final class GroupDao {
    public final app.data.queries.A_2 database;
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(0);

    public GroupDao(app.data.queries.A_2 roomDatabase) {
        this.database = roomDatabase;
    }
}
