package app.account;

import androidx.recyclerview.widget.RecyclerView;

import com.mimeno.models.Message;

import app.chats.MessageHelper;
import app.ui4.MessageAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AppendMessageCoroutine extends SuspendLambda implements Function2 {
    public final MessageHelper holder;
    public final Message message;

    public AppendMessageCoroutine(MessageHelper messageHelper, Message message, Continuation continuation) {
        super(2, continuation);
        this.holder = messageHelper;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppendMessageCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new AppendMessageCoroutine(this.holder, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        R0.f_2.throwOnFailure(obj);
        ((MessageAdapter) this.holder.adapter).addMessage(this.message);
        ((RecyclerView) this.holder.recyclerView).a0(((MessageAdapter) this.holder.adapter).messages.size() - 1);
        return Unit.INSTANCE;
    }
}
