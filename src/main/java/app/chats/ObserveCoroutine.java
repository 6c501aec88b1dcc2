/*
 * A two-argument suspend lambda: invoke builds a fresh instance that shares the same ServiceHolder
 * and immediately resumes it with Unit. On resume, any failure carried in the resumed value is
 * rethrown first. The method then runs a blocking Room call with QueryDispatcher kind 13 on the
 * UserDaoImpl database behind the service, and it completes with Unit without suspending.
 */
package app.chats;

import app.coroutines.TaskScope;
import app.data.queries.QueryDispatcher;
import kotlin.ResultKt;
import app.ui3.UserDaoImpl;

import continuations.LambdaContinuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.room.util.DBUtil;

import markers.SuspendState;

import services.ServiceHolder;

import kotlin.coroutines.Continuation;

public final class ObserveCoroutine extends LambdaContinuation implements Function2 {
    public final ServiceHolder service;

    public ObserveCoroutine(ServiceHolder service, Continuation completion) {
        // The arity of 2 matches the two parameters that invoke receives, the scope and the
        // completion.
        super(2, completion);
        this.service = service;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TaskScope taskScope = (TaskScope) scope;
        // create ignores the scope value, so only the completion and the service are passed to the
        // new instance.
        ObserveCoroutine observeCoroutine = (ObserveCoroutine) create((Continuation) completion, taskScope);
        Unit unit = Unit.INSTANCE;
        observeCoroutine.resume(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new ObserveCoroutine(this.service, completion);
    }

    @Override
    public final Object resume(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DBUtil.performBlocking(((UserDaoImpl) this.service.repository).database, false, true, new QueryDispatcher(13));
        return Unit.INSTANCE;
    }
}
