package app.ui3;

import android.view.View;

import F.ProgressUpdateTask;

import com.mimeno.GroupChatActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 runs a timed progress sequence on the calling thread and then posts the unlock. Any other
 * mode hides the overlays and enables the chat input controls.
 */
public final class GroupChatUnlockTask implements Runnable {
    public final int mode;
    public final GroupChatActivity activity;

    public GroupChatUnlockTask(GroupChatActivity groupChatActivity, int i) {
        this.mode = i;
        this.activity = groupChatActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            int i = this.mode;
            GroupChatActivity groupChatActivity = this.activity;
            switch (i) {
                case 0:
                    int defaultFlag = GroupChatActivity.DEFAULT_FLAG;
                    // 100 steps of 30 ms keep this loop busy about 3 seconds (100 × 30 = 3000 ms),
                    // so mode 0 must not be run on the UI thread. Each step's view update is
                    // posted through runOnUiThread instead.
                    for (int i2 = 1; i2 < 101; i2++) {
                        Thread.sleep(30L);
                        groupChatActivity.runOnUiThread(new ProgressUpdateTask(i2, 2, groupChatActivity));
                    }
                    // Posted only after the hundredth progress step, so the controls unlock after
                    // the progress has finished.
                    groupChatActivity.runOnUiThread(new GroupChatUnlockTask(groupChatActivity, 1));
                    break;
                default:
                    // This branch changes views directly, so it must run on the UI thread. A null
                    // view stops the run at that point, and views handled before it stay hidden or
                    // enabled.
                    View view = groupChatActivity.loadingContainer;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("securityCheckLayout");
                        throw null;
                    }
                    view.setVisibility(8);
                    View view2 = groupChatActivity.emptyStateView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("privateGroupOverlay");
                        throw null;
                    }
                    view2.setVisibility(8);
                    View view3 = groupChatActivity.inputContainer;
                    if (view3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomInputLayout");
                        throw null;
                    }
                    view3.setEnabled(true);
                    View view4 = groupChatActivity.messageInput;
                    if (view4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageInput");
                        throw null;
                    }
                    view4.setEnabled(true);
                    View view5 = groupChatActivity.sendButton;
                    if (view5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sendButton");
                        throw null;
                    }
                    view5.setEnabled(true);
                    View view6 = groupChatActivity.attachButton;
                    if (view6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("attachButton");
                        throw null;
                    }
                    view6.setEnabled(true);
                    break;
            }
        } catch (Throwable th) {
            // An interrupted sleep lands here and ends the loop, so the unlock task is never
            // posted. The return type of rethrow lets this line be written as a throw, which ends
            // the catch for the compiler.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, including checked ones such as InterruptedException, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
