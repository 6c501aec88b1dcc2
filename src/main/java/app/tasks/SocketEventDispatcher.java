package app.tasks;

import com.mimeno.network.SocketManager;

import app.callbacks.StatusCallback;
import kotlin.jvm.functions.Function1;

/**
 * The target's type must match kind: 0, 1 and 2 need a StatusCallback, any other kind a
 * Function1.
 */
public final class SocketEventDispatcher implements app.events.ArgsCallback {

    public final int kind;

    public final app.base.BaseCallback target;

    public SocketEventDispatcher(app.base.BaseCallback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Routes the socket event arguments to the SocketManager handler selected by kind
    @Override // app.events.ArgsCallback
    public final void dispatch(Object[] args) {
        switch (kind) {
            case 0:
                StatusCallback typingCallback = (StatusCallback) target;
                SocketManager.handleTypingStatusEvent(typingCallback, args);
                return;
            case 1:
                StatusCallback messageStatusCallback = (StatusCallback) target;
                SocketManager.handleMessageStatusEvent(messageStatusCallback, args);
                return;
            case 2:
                StatusCallback userStatusCallback = (StatusCallback) target;
                SocketManager.handleUserStatusEvent(userStatusCallback, args);
                return;
            // Every kind besides 0, 1 or 2 lands here. A target that is not a Function1 then
            // throws ClassCastException.
            default:
                Function1 onlineUsersCallback = (Function1) target;
                SocketManager.handleOnlineUsersEvent(onlineUsersCallback, args);
                return;
        }
    }
}
