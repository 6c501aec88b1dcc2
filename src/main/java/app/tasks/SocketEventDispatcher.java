package app.tasks;

import com.mimeno.network.SocketManager;

import app.callbacks.StatusCallback;
import app.callbacks.SuccessCallback;

/**
 * The target's type must match kind: 0, 1 and 2 need a StatusCallback, any other kind a
 * SuccessCallback.
 */
public final class SocketEventDispatcher implements app.events.ArgsCallback {

    public final int kind;

    public final app.base.BaseCallback target;

    public SocketEventDispatcher(app.base.BaseCallback baseCallback, int i) {
        this.kind = i;
        this.target = baseCallback;
    }

    // Routes the socket event arguments to the SocketManager handler selected by kind
    @Override // app.events.ArgsCallback
    public final void dispatch(Object[] args) {
        switch (kind) {
            case 0:
                StatusCallback callback = (StatusCallback) target;
                SocketManager.handleTypingStatusEvent(callback, args);
                return;
            case 1:
                StatusCallback callback2 = (StatusCallback) target;
                SocketManager.handleMessageStatusEvent(callback2, args);
                return;
            case 2:
                StatusCallback callback3 = (StatusCallback) target;
                SocketManager.handleUserStatusEvent(callback3, args);
                return;
            // Every kind besides 0, 1 or 2 lands here. A target that is not a SuccessCallback then
            // throws ClassCastException.
            default:
                SuccessCallback callback4 = (SuccessCallback) target;
                SocketManager.handleOnlineUsersEvent(callback4, args);
                return;
        }
    }
}
