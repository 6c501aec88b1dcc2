/*
 * Turns on FriendsActivity's pull-to-refresh spinner as a coroutine body, the counterpart of the
 * loaded and error coroutines that turn it off. invoke builds a new copy through create and runs
 * invokeSuspend once, without suspending.
 */
package app.ui3;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.mimeno.FriendsActivity;

public final class FriendsRefreshingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FriendsActivity activity;

    public FriendsRefreshingCoroutine(FriendsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        FriendsRefreshingCoroutine coroutine = (FriendsRefreshingCoroutine) create(scope, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FriendsRefreshingCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        FriendsActivity activity = this.activity;
        SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            // setRefreshing(true) shows the spinner even when the user did not swipe.
            swipeRefreshLayout.setRefreshing(true);
            return Unit.INSTANCE;
        }
        // Reached only when the lateinit field was never assigned, and the helper throws, so throw
        // null never runs.
        Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        throw null;
    }
}
