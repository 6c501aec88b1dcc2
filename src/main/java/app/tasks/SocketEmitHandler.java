/*
 * Forwards socket event arguments to one SocketManager handler picked by mode: 0 goes to
 * disconnect, 1 to connect error, and any other value to connect.
 */
package app.tasks;

import com.mimeno.network.SocketManager;

public final class SocketEmitHandler implements O3.a_2 {
    public final int mode;

    public SocketEmitHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void a(Object[] args) {
        int mode = this.mode;

        if (mode == 0) {
            SocketManager.onSocketDisconnect(args);
        } else {
            if (mode == 1) {
                SocketManager.onSocketConnectError(args);
            } else {
                SocketManager.onSocketConnect(args);
            }
        }
    }
}
