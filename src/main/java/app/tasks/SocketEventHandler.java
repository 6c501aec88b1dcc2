/*
 * Acknowledgement callback that passes its arguments to SocketManager: mode 0 goes to the online
 * handler, every other mode to the offline one.
 */
package app.tasks;

import com.mimeno.network.SocketManager;

import io.socket.client.Ack;

public final class SocketEventHandler implements Ack {
    public final int mode;

    public SocketEventHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(Object[] args) {
        int mode = this.mode;

        if (mode == 0) {
            SocketManager.onUserOnlineAck(args);
        } else {
            SocketManager.onUserOfflineAck(args);
        }
    }
}
