/*
 * Resume object for DataSyncWorker.c: on resumption it stores the incoming result and re-enters c,
 * passing itself so c continues from the saved label.
 */
package app.ui3;

import com.mimeno.DataSyncWorker;

public final class DataSyncWorkerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final DataSyncWorker worker;

    public DataSyncWorkerContinuation(DataSyncWorker dataSyncWorker, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.worker = dataSyncWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume, which lets c tell it apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.worker.c(this);
    }
}
