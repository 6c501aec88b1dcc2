/*
 * Adds a message to the conversation's adapter only if no row already shows a message with the
 * same id, then scrolls to the last row. The duplicate check matches only MessageItem rows by id
 * and ignores every other kind of row. invoke creates a fresh instance through create and runs
 * invokeSuspend at once, with no suspension point.
 */
package app.account;


import com.mimeno.models.Message;

import app.chats.MessageHelper;
import app.ui4.MessageAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppendMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageHelper holder;
    public final Message message;

    public AppendMessageCoroutine(MessageHelper messageHelper, Message message, Continuation continuation) {
        super(2, continuation);
        this.holder = messageHelper;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppendMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppendMessageCoroutine(this.holder, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The conversation's Room flow (UpdateMessagesCoroutine) may have shown the stored message already.
        if (!shows(this.holder.adapter, this.message.getId())) this.holder.adapter.addMessage(this.message);
        // The scroll runs even when the add was skipped, so the list still lands on its last row.
        this.holder.recyclerView.scrollToPosition(this.holder.adapter.messages.size() - 1);
        return Unit.INSTANCE;
    }

    /**
     * Linear scan over every row. An empty list returns false, so the message is added.
     */
    private static boolean shows(MessageAdapter adapter, int id) {
        for (Object item : adapter.messages) {
            if (item instanceof app.ui4.MessageItem && ((app.ui4.MessageItem) item).message.getId() == id) return true;
        }
        return false;
    }
}
