package app.tasks;

import com.mimeno.network.SocketManager;

/**
 * Mode 0 handles online acknowledgements. Any other mode is treated as offline.
 */
public final class SocketEventHandler implements N3.a_2 {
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
