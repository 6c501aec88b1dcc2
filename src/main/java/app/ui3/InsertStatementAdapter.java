package app.ui3;

/**
 * EntityInsertAdapter under the name the DAO holders use; kind selects the table.
 */
public final class InsertStatementAdapter extends EntityInsertAdapter {
    public InsertStatementAdapter(int kind) {
        super(kind);
    }
}
