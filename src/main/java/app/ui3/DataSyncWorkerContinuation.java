package app.ui3;

import com.mimeno.DataSyncWorker;

public final class DataSyncWorkerContinuation extends h4.c_2 {
    public Object result;
    public int label;
    public final DataSyncWorker worker;

    public DataSyncWorkerContinuation(DataSyncWorker dataSyncWorker, h4.c_2 continuation) {
        super(continuation);
        this.worker = dataSyncWorker;
    }

    @Override
    public final Object p(Object obj) {
        // Stores the resumed value and sets label's top bit before re-entering worker.c with this
        // same object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.c(this);
    }
}
