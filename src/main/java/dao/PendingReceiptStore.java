package dao;

import androidx.room.RoomDatabase;

/**
 * The pending_read_receipts DAO under the name the receipt sync uses.
 */
public abstract class PendingReceiptStore extends receipts.PendingReceiptDao {
    protected PendingReceiptStore(RoomDatabase database) {
        super(database);
    }
}
