/*
 * Adds one message to the conversation's adapter and scrolls the list to its new last row, wrapped
 * as a two-argument suspend lambda so it can run in a coroutine scope. invoke builds a fresh copy
 * through create and runs its body at once; the body has no suspension point, so it returns Unit
 * directly.
 */
package app.account;

import androidx.recyclerview.widget.RecyclerView;

import com.mimeno.models.Message;

import app.chats.MessageHelper;
import app.ui4.MessageAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AddMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageHelper holder;
    public final Message message;

    public AddMessageCoroutine(MessageHelper messageHelper, Message message, Continuation continuation) {
        super(2, continuation);
        this.holder = messageHelper;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AddMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddMessageCoroutine(this.holder, this.message, continuation);
    }

    /**
     * Runs in one step: it rethrows a failed resume result, adds the message, then scrolls to
     * messages.size() - 1, which is the last row once the add has run.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ((MessageAdapter) this.holder.adapter).addMessage(this.message);
        ((RecyclerView) this.holder.recyclerView).scrollToPosition(((MessageAdapter) this.holder.adapter).messages.size() - 1);
        return Unit.INSTANCE;
    }
}
