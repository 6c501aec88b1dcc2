/*
 * Works on a shared TypingIndicatorState: kind 0 hides the typing bubble through the adapter, and
 * any other kind clears the typing flag and then reports not typing over the socket.
 */
package app.account;

/** Runnable that either hides the typing bubble (kind 0) or stops sending the typing status. */
public final class TypingResetTask implements Runnable {
    public final int kind;
    public final TypingIndicatorState state;

    public TypingResetTask(TypingIndicatorState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.state.adapter.setTypingVisible(false);
                break;
            default:
                TypingIndicatorState typingIndicatorState = this.state;
                // The flag is cleared before the send, so code that checks it sees false even if
                // the send throws.
                typingIndicatorState.typing = false;
                typingIndicatorState.socketManager.sendTypingStatus(typingIndicatorState.currentUserId, typingIndicatorState.chatUserId, false);
                break;
        }
    }
}
