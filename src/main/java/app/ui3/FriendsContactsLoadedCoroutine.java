/*
 * Runs after a contacts load finishes, holding the result list. invoke builds a new copy through
 * create and runs invokeSuspend once, and the body has no suspension points, so it completes
 * within that call. An empty result leaves the adapter as it was and shows a short toast instead.
 */
package app.ui3;

import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

/**
 * Finishes a contacts load: it stops the spinner, then puts the loaded contacts in place of the
 * friends adapter's list.
 */
public final class FriendsContactsLoadedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FriendsActivity activity;
    public final ArrayList contacts;

    public FriendsContactsLoadedCoroutine(FriendsActivity activity, ArrayList contacts, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.contacts = contacts;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        FriendsContactsLoadedCoroutine coroutine = (FriendsContactsLoadedCoroutine) create(scope, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FriendsContactsLoadedCoroutine(this.activity, this.contacts, continuation);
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

        // The spinner is stopped before the empty check, so it clears on both outcomes.
        swipeRefreshLayout.setRefreshing(false);

        ArrayList contacts = this.contacts;
        if (!contacts.isEmpty()) {
            InviteStoryAdapter adapter = activity.friendsAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("friendsAdapter");
                throw null;
            }
            // data must be an ArrayList, because the cast throws otherwise.
            ArrayList items = (ArrayList) adapter.data;
            // A load replaces the list, so a repeated load shows the same contacts once.
            items.clear();
            items.addAll(contacts);
            // items gets a separate copy of the new list, so it shares no storage with data.
            adapter.items = (java.io.Serializable) CollectionsKt.toMutableList(items);
            // Tell the adapter's observers that the whole data set changed
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }

        // Reached only for an empty result, and the adapter keeps its previous contacts.
        Toast.makeText(activity, "No new contacts found", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
