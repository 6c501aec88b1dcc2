/*
 * Event callback that, on each dispatch, passes the raw event arguments with the stored Context
 * and message callback to SocketManager's chat-message handler.
 */
package app.tasks;

import android.content.Context;

import com.mimeno.network.SocketManager;

import app.callbacks.MessageCallback;

public final class ContextSocketCallback implements app.events.ArgsCallback {

    public final MessageCallback socket;

    public final Context context;

    public ContextSocketCallback(Context context, MessageCallback messageCallback) {
        this.socket = messageCallback;
        this.context = context;
    }

    @Override // app.events.ArgsCallback
    public final void dispatch(Object[] args) {
        SocketManager.handleChatMessageEvent(this.socket, this.context, args);
    }
}
