package app.ui3;

public final class MessageRepository {
    public final app.data.queries.A_2 database;
    public final InsertStatementAdapter insertAdapter;

    public MessageRepository(app.data.queries.A_2 database) {
        this.database = database;
        // Kind 5 selects this repository's insert behaviour. Other repositories pass different
        // kinds.
        insertAdapter = new InsertStatementAdapter(5);
    }
}
