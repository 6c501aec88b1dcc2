/*
 * Keeps the suspended state of QueryRepository.sync, with savedValue holding one more object
 * across the suspension. Resuming records the result, sets the sign bit in resultFlags, then calls
 * sync again with a null argument and this continuation.
 */
package app.data.queries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public Object savedValue;
    public Object result;
    public int resultFlags;
    public final QueryRepository repository;

    public SyncContinuation(QueryRepository queryRepository, ContinuationImpl completion) {
        super(completion);
        repository = queryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resultFlags |= Integer.MIN_VALUE;
        return QueryRepository.sync(repository, null, this);
    }
}
