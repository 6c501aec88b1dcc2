package app.ui3;

public final class StoryRepository {
    public final app.data.queries.A_2 database;
    public final InsertStatementAdapter insertAdapter;

    public StoryRepository(app.data.queries.A_2 database) {
        this.database = database;
        // Kind 6 selects this repository's insert behaviour. Other repositories pass different
        // kinds.
        insertAdapter = new InsertStatementAdapter(6);
    }
}
