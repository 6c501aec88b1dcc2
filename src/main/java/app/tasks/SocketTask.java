package app.tasks;

import com.mimeno.network.SocketManager;

import p4.p_2;

/**
 * Deferred socket notification. Kind 0 reports user status and any other kind reports typing
 * status, both with the same target, argument and flag.
 */
public final class SocketTask implements Runnable {

    public final p_2 target;
    public final String argument;
    public final boolean flag;
    public final int kind;

    public SocketTask(p_2 context,
                      String arg,
                      boolean yes,
                      int mode) {
        this.kind = mode;
        this.target = context;
        this.argument = arg;
        this.flag = yes;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            SocketManager.notifyUserStatus(target, argument, flag);
        } else {
            SocketManager.notifyTypingStatus(target, argument, flag);
        }
    }
}
