package app.ui3;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.coroutines.Scope;
import app.ui2.EntityAdapter;
import checks.NullChecks;
import continuation.Resumable;
import functions.TwoArgFunction;
import suspendable.SuspendBlock;
import suspension.SuspendState;
import units.VoidResult;

import com.mimeno.FriendsActivity;

/**
 * Ends a failed contacts load: it stops the spinner and reports the exception message.
 */
public final class FriendsLoadErrorCoroutine extends SuspendBlock implements TwoArgFunction {
    public final FriendsActivity activity;
    public final Exception error;

    public FriendsLoadErrorCoroutine(FriendsActivity activity, Exception error, Resumable continuation) {
        super(2, continuation);
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        FriendsLoadErrorCoroutine coroutine = (FriendsLoadErrorCoroutine) create((Resumable) obj2, scope);
        VoidResult unit = VoidResult.VALUE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        return new FriendsLoadErrorCoroutine(this.activity, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        EntityAdapter.rethrowFailure(obj);
        FriendsActivity activity = this.activity;
        SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefreshLayout;
        if (swipeRefreshLayout == null) {
            NullChecks.throwUninitialized("swipeRefreshLayout");
            throw null;
        }
        // Cleared before the toast so the spinner doesn't stay on after a failure.
        swipeRefreshLayout.setRefreshing(false);
        // Duration 1 is Toast.LENGTH_LONG. A null message shows as "Error loading contacts: null".
        Toast.makeText(activity, "Error loading contacts: " + this.error.getMessage(), 1).show();
        return VoidResult.VALUE;
    }
}
