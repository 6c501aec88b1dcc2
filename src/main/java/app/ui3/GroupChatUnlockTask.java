/*
 * Runs a timed progress sequence for a group chat screen and then opens its message input. Mode 0
 * sleeps between steps and posts each progress step to the UI thread. When the loop ends it posts
 * a second instance with mode 1, which hides two covering views and enables the input controls on
 * the UI thread.
 */
package app.ui3;

import android.view.View;

import F.ProgressUpdateTask;

import com.mimeno.GroupChatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GroupChatUnlockTask implements Runnable {
    /**
     * 0 selects the progress loop; any other value selects the unlock branch.
     */
    public final int mode;
    public final GroupChatActivity activity;

    public GroupChatUnlockTask(GroupChatActivity groupChatActivity, int mode) {
        this.mode = mode;
        this.activity = groupChatActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            int mode = this.mode;
            GroupChatActivity groupChatActivity = this.activity;
            switch (mode) {
                case 0:
                    // Steps 1 to 100 with 30 ms between them, about 3000 ms in all, so mode 0 must
                    // not run on the UI thread.
                    for (int step = 1; step < 101; step++) {
                        Thread.sleep(30L);
                        groupChatActivity.runOnUiThread(new ProgressUpdateTask(step, 2, groupChatActivity));
                    }
                    // Posted only after the loop finishes; an interrupt during sleep ends the run
                    // before this point, leaving the views unchanged.
                    groupChatActivity.runOnUiThread(new GroupChatUnlockTask(groupChatActivity, 1));
                    break;
                default:
                    // Each view field is checked before use. A null field throws
                    // UninitializedPropertyAccessException with the given name, and the views
                    // after it are left untouched.
                    View loadingContainer = groupChatActivity.loadingContainer;
                    if (loadingContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("securityCheckLayout");
                        throw null;
                    }
                    // 8 is View.GONE, which also frees the space the view took up in the layout.
                    loadingContainer.setVisibility(8);
                    View emptyStateView = groupChatActivity.emptyStateView;
                    if (emptyStateView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("privateGroupOverlay");
                        throw null;
                    }
                    emptyStateView.setVisibility(8);
                    View inputContainer = groupChatActivity.inputContainer;
                    if (inputContainer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomInputLayout");
                        throw null;
                    }
                    inputContainer.setEnabled(true);
                    View messageInput = groupChatActivity.messageInput;
                    if (messageInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageInput");
                        throw null;
                    }
                    messageInput.setEnabled(true);
                    View sendButton = groupChatActivity.sendButton;
                    if (sendButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sendButton");
                        throw null;
                    }
                    sendButton.setEnabled(true);
                    View attachButton = groupChatActivity.attachButton;
                    if (attachButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("attachButton");
                        throw null;
                    }
                    attachButton.setEnabled(true);
                    break;
            }
        } catch (Throwable th) {
            // Any failure, InterruptedException included, is passed on unchanged as an unchecked
            // throw.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, including checked ones such as InterruptedException, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the original throwable is thrown as it
        // is; the RuntimeException return type lets the caller write throw rethrow(th).
        throw (T) thrown;
    }
}
