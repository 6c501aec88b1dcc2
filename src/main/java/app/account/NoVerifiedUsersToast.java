/*
 * Shows a short Toast on the activity held by an ActivityHolder when launched as a coroutine
 * block. invoke creates a new instance for the given continuation and runs its body straight
 * through.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import helpers.ActivityHolder;

/** Coroutine block that shows a Toast when no verified users are available. */
public final class NoVerifiedUsersToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ActivityHolder host;

    public NoVerifiedUsersToast(ActivityHolder activityHolder, Continuation completion) {
        super(2, completion);
        this.host = activityHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // create ignores the scope passed in and copies only host.
        NoVerifiedUsersToast task = (NoVerifiedUsersToast) create(scope, (Continuation) obj2);
        Object unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new NoVerifiedUsersToast(this.host, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws the stored exception if obj is a failed Result.
        kotlin.ResultKt.throwOnFailure(obj);
        // Uses LENGTH_SHORT, while the other toast blocks in this package use LENGTH_LONG.
        Toast.makeText(this.host.activity, "No verified users available", Toast.LENGTH_SHORT).show();
        return kotlin.Unit.INSTANCE;
    }
}
