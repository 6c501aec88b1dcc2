package app.ui4;

import app.ui3.DatabaseTransaction;

/**
 * Reports a bitmap that could not be saved to its DatabaseTransaction (kind 1: no local path).
 */
public final class TransactionRunnable implements Runnable {
    public final DatabaseTransaction transaction;
    public final int kind;

    public TransactionRunnable(DatabaseTransaction transaction, int kind) {
        this.transaction = transaction;
        this.kind = kind;
    }

    @Override
    public void run() {
        transaction.invoke(null);
    }
}
