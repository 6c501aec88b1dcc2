package app.ui3;

import app.coroutines.Scope;
import app.ui2.EntityAdapter;
import app.ui4.InviteStoryAdapter;
import checks.NullChecks;
import collections.ListUtils;
import continuation.Resumable;
import functions.TwoArgFunction;
import suspendable.SuspendBlock;
import suspension.SuspendState;
import units.VoidResult;

import com.mimeno.FriendsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FriendsAddContactsCoroutine extends SuspendBlock implements TwoArgFunction {
    public final List contacts;
    public final FriendsActivity activity;

    public FriendsAddContactsCoroutine(List contacts, FriendsActivity activity, Resumable continuation) {
        super(2, continuation);
        this.contacts = contacts;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        FriendsAddContactsCoroutine coroutine = (FriendsAddContactsCoroutine) create((Resumable) obj2, scope);
        VoidResult unit = VoidResult.VALUE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Resumable continuation, Object obj) {
        return new FriendsAddContactsCoroutine(this.contacts, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        EntityAdapter.rethrowFailure(obj);
        Collection pairs = this.contacts;
        if (!pairs.isEmpty()) {
            InviteStoryAdapter adapter = this.activity.friendsAdapter;
            if (adapter == null) {
                NullChecks.throwUninitialized("friendsAdapter");
                throw null;
            }
            ArrayList items = (ArrayList) adapter.contacts;
            items.addAll(pairs);
            adapter.filteredContacts = ListUtils.toMutableList(items);
            // Tell the adapter's observers that the whole data set changed
            adapter.a.b();
            return VoidResult.VALUE;
        }
        return VoidResult.VALUE;
    }
}
