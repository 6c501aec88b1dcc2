/*
 * Kotlin two-argument callback for typing updates. It takes a sender id string and a typing flag,
 * and forwards other users' updates to a StatusUpdateTask run on the UI thread.
 */
package app.ui3;

import app.status.StatusUpdateTask;

import com.mimeno.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TypingStatusReceiver implements Function2 {
    public final MainActivity activity;
    public final int userId;

    public TypingStatusReceiver(int userId, MainActivity mainActivity) {
        this.userId = userId;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object senderArg, Object isTypingArg) {
        String senderId = (String) senderArg;
        boolean isTyping = ((Boolean) isTypingArg).booleanValue();
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        // A sender id that is not a number can never match the user id, so such updates are always
        // forwarded.
        Integer senderNumber = StringsKt.toIntOrNull(senderId);
        // Ignore updates that come from the current user
        if (senderNumber == null || senderNumber.intValue() != this.userId) {
            MainActivity mainActivity = this.activity;
            mainActivity.runOnUiThread(new StatusUpdateTask(mainActivity, senderId, isTyping));
        }
        return Unit.INSTANCE;
    }
}
