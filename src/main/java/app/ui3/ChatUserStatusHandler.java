/*
 * Serves as a callback for two kinds of update on the one-to-one chat screen, chosen by actionId.
 * With 0, it takes a list of User objects and shows the chat partner's online state in the header.
 * With any other id, it takes a count of selected messages and switches the action bar. Every call
 * returns kotlin.Unit.
 */
package app.ui3;

import android.widget.TextView;

import com.mimeno.ChatBoxActivity;
import com.mimeno.models.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.util.UrlBuilder;
import app.helpers.TargetHolder;

public final class ChatUserStatusHandler implements Function1 {
    public final int actionId;
    public final ChatBoxActivity activity;

    public ChatUserStatusHandler(ChatBoxActivity chatBoxActivity, int actionId) {
        this.actionId = actionId;
        this.activity = chatBoxActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Object unit = kotlin.Unit.INSTANCE;
        ChatBoxActivity chatBoxActivity = this.activity;
        switch (this.actionId) {
            case 0:
                List list = (List) obj;
                Iterator it = list.iterator();
                // A linear search for the first User whose id equals chatUserId; if none matches,
                // obj ends as null and the header is left unchanged. chatUserId is read only when
                // the list has at least one entry.
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    String id = ((User) obj).getId();
                    String chatUserId = chatBoxActivity.chatUserId;
                    if (chatUserId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatUserId");
                        throw null;
                    }
                    if (Intrinsics.areEqual(id, chatUserId)) {
                        break;
                    }
                }
                User user = (User) obj;
                if (user != null) {
                    TargetHolder chatHeader = chatBoxActivity.chatHeader;
                    if (chatHeader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatUIHelper");
                        throw null;
                    }
                    long lastSeenTimestamp = user.getLastSeenTimestamp();
                    boolean isOnline = user.isOnline();
                    ((TextView) chatHeader.target).setText(isOnline ? "Online" : UrlBuilder.concat("Last seen: ", new SimpleDateFormat("hh:mm a, MMM dd", Locale.getDefault()).format(new Date(lastSeenTimestamp))));
                }
                return unit;
            default:
                int selectedCount = ((Integer) obj).intValue();
                // Any positive count shows the selection action bar; zero or a negative value
                // restores the normal one.
                if (selectedCount > 0) {
                    chatBoxActivity.updateSelectionActionBar();
                } else {
                    chatBoxActivity.resetActionBar();
                }
                return unit;
        }
    }
}
