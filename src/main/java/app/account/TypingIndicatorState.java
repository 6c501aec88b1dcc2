/*
 * Holds what the typing-indicator runnables need: the two user ids and the socket for sending
 * status, the adapter and list for showing the bubble, a mutable typing flag, and two handlers on
 * the main looper. The constructor rejects any null argument. TypingResetTask reads and writes
 * this object.
 */
package app.account;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.ui4.MessageAdapter;
import com.mimeno.network.SocketManager;

/** State shared by the chat's typing-indicator tasks. */
public final class TypingIndicatorState {
    public final String currentUserId;
    public final String chatUserId;
    public final SocketManager socketManager;
    public final MessageAdapter adapter;
    public final RecyclerView recyclerView;
    /**
     * Cleared by TypingResetTask when it sends a false status.
     */
    public boolean typing;
    /**
     * Both handlers post to the main thread; keeping two lets each queue be cleared without
     * touching the other's callbacks.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * The 2000 and 9000 ms values are fixed here and are not read by this class.
     */
    public final long typingDelayMs = 2000L;
    public final long typingTimeoutMs = 9000L;

    public TypingIndicatorState(String currentUserId, String chatUserId, SocketManager socketManager, MessageAdapter messageAdapter, RecyclerView recyclerView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentUserId, "currentUserId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatUserId, "chatUserId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socketManager, "socketManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.currentUserId = currentUserId;
        this.chatUserId = chatUserId;
        this.socketManager = socketManager;
        this.adapter = messageAdapter;
        this.recyclerView = recyclerView;
    }

}
