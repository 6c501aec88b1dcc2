package app.ui3;

import app.status.StatusUpdateTask;

import com.mimeno.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Receives a sender id and a status flag, and forwards updates from other users to the UI.
 */
public final class TypingStatusReceiver implements Function2 {
    public final MainActivity activity;
    public final int userId;

    public TypingStatusReceiver(int i, MainActivity mainActivity) {
        this.userId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        int i = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(str, "senderId");
        // A non-numeric sender id never equals the user id, so its update is still applied.
        Integer senderNumber = StringsKt.toIntOrNull(str);
        // Ignore updates that come from the current user
        if (senderNumber == null || senderNumber.intValue() != this.userId) {
            MainActivity mainActivity = this.activity;
            // runOnUiThread makes the view update happen on the main thread whichever thread calls
            // this.
            mainActivity.runOnUiThread(new StatusUpdateTask(mainActivity, str, booleanValue));
        }
        return Unit.INSTANCE;
    }
}
