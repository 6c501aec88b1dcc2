/*
 * Carries the suspended state of QueryRepository.search between resumptions, with slots for a
 * SearchCursor, a query string, a String array, a limit and an offset. Resuming stores the result,
 * sets the sign bit of flags rather than resultFlags, and re-enters search with null and 0 for its
 * leading arguments.
 */
package app.data.queries;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
    public SearchCursor cursor;
    public int flags;
    public int limit;
    public int offset;
    public Object result;
    public String query;
    public int resultFlags;
    public final QueryRepository repository;
    public String[] terms;

    public SearchContinuation(QueryRepository queryRepository, ContinuationImpl completion) {
        super(completion);
        repository = queryRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        flags |= Integer.MIN_VALUE;
        return QueryRepository.search(repository, null, 0, this);
    }
}
