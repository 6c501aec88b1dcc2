package app.tasks;

import com.mimeno.network.SocketManager;

/**
 * Mode 0 handles disconnect and 1 handles connect errors. Any other value is treated as a
 * successful connect.
 */
public final class SocketEmitHandler implements O3.a_2 {
    public final int mode;

    public SocketEmitHandler(int i) {
        this.mode = i;
    }

    @Override
    public final void a(Object[] objArr) {
        int i = this.mode;

        if (i == 0) {
            SocketManager.onSocketDisconnect(objArr);
        } else {
            if (i == 1) {
                SocketManager.onSocketConnectError(objArr);
            } else {
                SocketManager.onSocketConnect(objArr);
            }
        }
    }
}
