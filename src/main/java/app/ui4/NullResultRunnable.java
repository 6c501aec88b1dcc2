/*
 * Runnable that calls j(null) on the captured DatabaseTransaction; kind is stored and switched on,
 * but both branches make the same call, so every kind behaves alike.
 */
package app.ui4;

import app.ui3.DatabaseTransaction;

public final class NullResultRunnable implements Runnable {
    public final int kind;
    public final DatabaseTransaction transaction;

    public NullResultRunnable(DatabaseTransaction databaseTransaction, int kind) {
        this.kind = kind;
        this.transaction = databaseTransaction;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.transaction.j(null);
                return;
            default:
                this.transaction.j(null);
                return;
        }
    }
}
