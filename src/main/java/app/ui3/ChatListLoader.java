/*
 * Coroutine step that receives a loaded message list and starts a second coroutine to pass it on
 * to the chat screen. create makes a fresh copy bound to the same scope and activity and stores
 * the list in messages. invokeSuspend then wraps the activity and list in an
 * UpdateMessagesCoroutine and launches it in the stored scope with the context E4.o_2.a.
 */
package app.ui3;

import com.mimeno.ChatBoxActivity;

import java.util.List;
import kotlinx.coroutines.Dispatchers;

public final class ChatListLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object messages;
    public final z4.w_2 scope;
    public final ChatBoxActivity activity;

    public ChatListLoader(z4.w_2 scope, ChatBoxActivity activity, f4.d_2 continuation) {
        super(2, continuation);
        this.scope = scope;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a new instance from create, so messages on this object is left as it
        // was; the step's own result is ignored and Unit is returned.
        ChatListLoader chatListLoader = (ChatListLoader) create(obj, (f4.d_2) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        chatListLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final f4.d_2 create(Object obj, f4.d_2 completion) {
        final ChatListLoader chatListLoader = new ChatListLoader(this.scope, this.activity, completion);
        chatListLoader.messages = obj;
        return chatListLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final List it = (List) this.messages;
        Object suspended = g4.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        G4.e dispatcher = Dispatchers.getDefault();
        A4.f_2 context = E4.o_2.a;
        UpdateMessagesCoroutine block = new UpdateMessagesCoroutine(this.activity, it, null);
        // Switches to the UI context to show the loaded messages
        z4.z_2.n(this.scope, context, null, block, 2);
        return kotlin.Unit.INSTANCE;
    }
}
