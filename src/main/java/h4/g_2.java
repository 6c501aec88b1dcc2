package h4;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stands for kotlin.coroutines.jvm.internal.SuspendLambda (arity 2) as the code writes it:
 * m = create(completion, value), p = invokeSuspend.
 */
public abstract class g_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public g_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation m(Continuation completion, Object value);

    public abstract Object p(Object result);

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return m(completion, value);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return p(result);
    }
}
