package app.ui4;

import app.ui3.AttachmentDownloadCallback;

/**
 * Reports a bitmap that could not be saved to its AttachmentDownloadCallback (kind 1: no local path).
 */
public final class TransactionRunnable implements Runnable {
    public final AttachmentDownloadCallback transaction;
    public final int kind;

    public TransactionRunnable(AttachmentDownloadCallback transaction, int kind) {
        this.transaction = transaction;
        this.kind = kind;
    }

    @Override
    public void run() {
        transaction.invoke(null);
    }
}
