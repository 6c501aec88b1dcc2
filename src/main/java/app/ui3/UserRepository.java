package app.ui3;

public final class UserRepository {
    public final app.data.queries.A_2 database;
    public final InsertStatementAdapter insertAdapter;

    public UserRepository(app.data.queries.A_2 database) {
        this.database = database;
        // Kind 3 selects this repository's insert behaviour. Other repositories pass different
        // kinds.
        insertAdapter = new InsertStatementAdapter(3);
    }
}
