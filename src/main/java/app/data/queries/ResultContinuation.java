/*
 * Holds the suspended state of QueryRepository.loadResult, including a UiState slot. On resume it
 * stores the incoming result, sets the sign bit of resultFlags and re-enters loadResult with this
 * object.
 */
package app.data.queries;

import app.ui2.UiState;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public UiState state;
    public int resultFlags;
    public final QueryRepository repository;

    public ResultContinuation(QueryRepository queryRepository, ContinuationImpl completion) {
        super(completion);
        repository = queryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resultFlags |= Integer.MIN_VALUE;
        return QueryRepository.loadResult(repository, this);
    }
}
