package app.ui3;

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
 * Turns the swipe-refresh spinner on. FriendsContactsLoadedCoroutine and FriendsLoadErrorCoroutine
 * turn it off again.
 */
public final class FriendsRefreshingCoroutine extends SuspendBlock implements TwoArgFunction {
    public final FriendsActivity activity;

    public FriendsRefreshingCoroutine(FriendsActivity activity, Resumable continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        FriendsRefreshingCoroutine coroutine = (FriendsRefreshingCoroutine) create((Resumable) obj2, scope);
        VoidResult unit = VoidResult.VALUE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        return new FriendsRefreshingCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // Applied to the resume value before any view is touched.
        EntityAdapter.rethrowFailure(obj);
        FriendsActivity activity = this.activity;
        SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            return VoidResult.VALUE;
        }
        NullChecks.throwUninitialized("swipeRefreshLayout");
        throw null;
    }
}
