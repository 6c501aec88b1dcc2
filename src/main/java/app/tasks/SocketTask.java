/*
 * Runnable that hands a callback, a string and a flag to SocketManager when run. kind 0 sends them
 * to the user-status notifier and any other kind to the typing-status notifier. All fields are
 * fixed at construction.
 */
package app.tasks;

import com.mimeno.network.SocketManager;

import kotlin.jvm.functions.Function2;

public final class SocketTask implements Runnable {

    public final Function2 target;
    public final String argument;
    public final boolean flag;
    public final int kind;

    public SocketTask(Function2 target,
                      String argument,
                      boolean flag,
                      int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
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
