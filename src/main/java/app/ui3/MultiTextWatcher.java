/*
 * Text watcher shared by several screens; the kind code fixed at construction decides what the
 * untyped target is and which callback does the work. Kinds 0 to 2 act after each edit: a coin
 * amount converter, a friend search filter and a chat search launcher. Any other kind acts during
 * the edit and drives a typing indicator. The target must be the type its kind expects, or the
 * cast throws.
 */
package app.ui3;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import app.account.TypingIndicatorState;
import app.account.TypingResetTask;

import app.ui4.InviteStoryAdapter;

import com.mimeno.FriendsActivity;
import com.mimeno.MainActivity;
import com.mimeno.models.User;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MultiTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public MultiTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Empty or non-numeric input counts as 0. The target field gets half the number
                // with two decimals, e.g. "7" gives "3.50", formatted in the default locale.
                Integer number = StringsKt.toIntOrNull(String.valueOf(editable));
                double coins = (double) (number != null ? number.intValue() : 0);
                ((EditText) target).setText(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(coins * 0.5)}, 1)));
                return;
            case 1:
                String text;
                // A null editable becomes an empty query; otherwise the text is trimmed.
                String query = (editable == null || (text = editable.toString()) == null) ? "" : StringsKt.trim(text).toString();
                FriendsActivity friendsActivity = (FriendsActivity) target;
                InviteStoryAdapter adapter = friendsActivity.friendsAdapter;
                if (adapter != null) {
                    ArrayList data = (ArrayList) adapter.data;
                    List filtered;
                    // An empty query shows a copy of the full list.
                    if (query.length() == 0) {
                        filtered = CollectionsKt.toMutableList(data);
                    } else {
                        ArrayList matches = new ArrayList<>();
                        int size = data.size();
                        int index = 0;
                        while (index < size) {
                            Object item = data.get(index);
                            index++;
                            User user = (User) item;
                            // Names match case-insensitively, phone numbers exactly
                            if (!StringsKt.contains(user.getName(), query, true) && !StringsKt.contains(user.getPhone(), query, false)) {
                                continue;
                            }
                            matches.add(item);
                        }
                        filtered = CollectionsKt.toMutableList(matches);
                    }
                    // The result goes to items while data keeps the unfiltered source, so each new
                    // query filters the full list again.
                    adapter.items = (java.io.Serializable) filtered;
                    adapter.notifyDataSetChanged();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("friendsAdapter");
                throw null;
            case 2:
                String searchQuery = StringsKt.trim(String.valueOf(editable)).toString();
                MainActivity mainActivity = (MainActivity) target;
                Job job = mainActivity.pendingJob;
                // The previous search job is cancelled before the new one starts, and pendingJob
                // keeps only the newest job.
                if (job != null) {
                    job.cancel(null);
                }
                mainActivity.pendingJob = SearchChatsKt.launchSearch(mainActivity, searchQuery);
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int i4 = this.kind;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                // Typing=true is sent only on the first keystroke of a burst. Each keystroke then
                // restarts the reset timer, so TypingResetTask runs only after the user stops
                // typing for typingDelayMs.
                TypingIndicatorState typingIndicatorState = (TypingIndicatorState) target;
                if (!typingIndicatorState.typing) {
                    typingIndicatorState.typing = true;
                    typingIndicatorState.socketManager.sendTypingStatus(typingIndicatorState.currentUserId, typingIndicatorState.chatUserId, true);
                }
                Handler handler = typingIndicatorState.mainHandler;
                // Passing null removes every pending callback and message on this handler, not
                // just earlier reset tasks.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new TypingResetTask(typingIndicatorState, 1), typingIndicatorState.typingDelayMs);
                return;
        }
    }
}
