/*
 * Appends a batch of contacts to FriendsActivity's friends list as a coroutine body. invoke builds
 * a new copy through create and runs invokeSuspend once, and because the body never suspends,
 * invoke returns Unit directly. The contacts go after the entries the adapter already holds, so
 * earlier items are kept.
 */
package app.ui3;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import app.ui4.InviteStoryAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

import com.mimeno.FriendsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FriendsAddContactsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List contacts;
    public final FriendsActivity activity;

    public FriendsAddContactsCoroutine(List contacts, FriendsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.contacts = contacts;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        FriendsAddContactsCoroutine coroutine = (FriendsAddContactsCoroutine) create(scope, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FriendsAddContactsCoroutine(this.contacts, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Collection pairs = this.contacts;
        // An empty batch leaves the adapter and its observers untouched.
        if (!pairs.isEmpty()) {
            InviteStoryAdapter adapter = this.activity.friendsAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("friendsAdapter");
                throw null;
            }
            ArrayList items = (ArrayList) adapter.data;
            items.addAll(pairs);
            // items receives a new copy of the combined list, so later changes to data do not
            // reach it.
            adapter.items = (java.io.Serializable) CollectionsKt.toMutableList(items);
            // Tell the adapter's observers that the whole data set changed
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
