/*
 * Two-argument callback that takes a Boolean and a String. It passes them, with the stored message
 * and scope, to a new result coroutine handed to z4.z_2.n along with the IO dispatcher and the
 * holder's lifecycleScope. kind decides which coroutine: 0 builds a SendResultCoroutine, and any
 * other value builds an UploadResultCoroutine.
 */
package app.account;

import com.mimeno.models.Message;

import app.chats.MessageHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

public final class DispatchActionFunction implements Function2 {
    /**
     * Only 0 is singled out; every other value takes the default branch.
     */
    private final int kind;
    public final MessageHelper holder;
    public final Message message;
    public final z4.m_2 scope;

    public DispatchActionFunction(MessageHelper messageHelper, Message message, z4.m_2 scope, int i) {
        this.kind = i;
        this.holder = messageHelper;
        this.message = message;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Boolean) obj).booleanValue();
                MessageHelper messageHelper = this.holder;
                z4.z_2.n((androidx.lifecycle.t_2) messageHelper.lifecycleScope, Dispatchers.getIO(), null, new SendResultCoroutine(messageHelper, this.message, null, (String) obj2, this.scope, ((Boolean) obj).booleanValue()), 2);
                break;
            default:
                ((Boolean) obj).booleanValue();
                MessageHelper messageHelper2 = this.holder;
                z4.z_2.n((androidx.lifecycle.t_2) messageHelper2.lifecycleScope, Dispatchers.getIO(), null, new UploadResultCoroutine(messageHelper2, this.message, null, (String) obj2, this.scope, ((Boolean) obj).booleanValue()), 2);
                break;
        }
        return Unit.INSTANCE;
    }
}
