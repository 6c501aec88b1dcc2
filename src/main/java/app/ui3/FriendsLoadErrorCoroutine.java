/*
 * Reports a failed contacts load on FriendsActivity as a coroutine body that holds the caught
 * exception. invoke builds a new copy through create and runs invokeSuspend once. That call stops
 * the pull-to-refresh spinner and then shows a long toast with the exception's message. The
 * adapter's list is left unchanged.
 */
package app.ui3;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.mimeno.FriendsActivity;

public final class FriendsLoadErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FriendsActivity activity;
    public final Exception error;

    public FriendsLoadErrorCoroutine(FriendsActivity activity, Exception error, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        FriendsLoadErrorCoroutine coroutine = (FriendsLoadErrorCoroutine) create(scope, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FriendsLoadErrorCoroutine(this.activity, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        FriendsActivity activity = this.activity;
        SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
        // Stopping the spinner here keeps it from spinning on after a failure, and this throws if
        // swipeRefreshLayout was never set.
        swipeRefreshLayout.setRefreshing(false);
        // A null message shows as "Error loading contacts: null".
        Toast.makeText(activity, "Error loading contacts: " + this.error.getMessage(), Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
