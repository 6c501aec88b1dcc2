package dao;

import app.data.queries.A_2;

/**
 * The pending_read_receipts DAO under the name the receipt sync uses.
 */
public abstract class PendingReceiptStore extends receipts.PendingReceiptDao {
    protected PendingReceiptStore(A_2 database) {
        super(database);
    }
}
