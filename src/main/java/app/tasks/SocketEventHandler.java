package app.tasks;

import com.mimeno.network.SocketManager;

/**
 * Mode 0 handles online acknowledgements. Any other mode is treated as offline.
 */
public final class SocketEventHandler implements N3.a_2 {
    public final int mode;

    public SocketEventHandler(int i) {
        this.mode = i;
    }

    @Override
    public final void a(Object[] objArr) {
        int i = this.mode;

        if (i == 0) {
            SocketManager.onUserOnlineAck(objArr);
        } else {
            SocketManager.onUserOfflineAck(objArr);
        }
    }
}
