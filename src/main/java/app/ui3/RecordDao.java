package app.ui3;

import app.data.queries.A_2;

/**
 * The pending_read_receipts DAO implementation that AppDatabase_Impl builds (DatabaseDaoFactory 6).
 */
public final class RecordDao extends dao.PendingReceiptStore {
    public RecordDao(A_2 database) {
        super(database);
    }
}
