package app.ui3;

import androidx.room.RoomDatabase;

/**
 * The pending_read_receipts DAO implementation that AppDatabase_Impl builds (DatabaseDaoFactory 6).
 */
public final class RecordDao extends dao.PendingReceiptStore {
    public RecordDao(RoomDatabase database) {
        super(database);
    }
}
