/*
 * Removes the first adapter row whose MessageItem carries the same message id as the stored
 * message, then tells the RecyclerView that one row went away at that position. If no row matches,
 * nothing changes.
 */
package app.account;

import com.mimeno.models.Message;

import java.util.ArrayList;
import java.util.Iterator;

import app.chats.MessageHelper;
import app.ui4.MessageAdapter;
import app.ui4.MessageItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RemoveMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessageHelper holder;
    public final Message message;

    public RemoveMessageCoroutine(MessageHelper holder, Message message, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoveMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveMessageCoroutine(holder, message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        MessageAdapter adapter = holder.adapter;
        ArrayList messages = adapter.messages;
        // index counts every row, including rows that are not MessageItem, so it equals the
        // adapter position.
        int index = 0;
        Iterator iterator = messages.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                // Reaching the end without a match leaves -1 as the not-found marker.
                index = -1;
                break;
            }
            Object item = iterator.next();
            if (item instanceof MessageItem) {
                if (((MessageItem) item).message.getId() == message.getId()) {
                    // Breaking here leaves index on the match. For example, rows [header, msg 7,
                    // msg 9] and id 9 give index 2.
                    break;
                }
            }
            index++;
        }
        if (index != -1) {
            // index is an int, so ArrayList.remove removes by position, not by object.
            messages.remove(index);
            // Reports a one-row removal at that index, so only that row is updated instead of the
            // whole list being rebound.
            adapter.notifyItemRangeRemoved(index, 1);
        }
        return Unit.INSTANCE;
    }
}
