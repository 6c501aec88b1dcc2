/*
 * Routes two-argument callbacks by kind. Kind 0 logs a user's presence change and launches a job
 * to record it. Kind 1 forwards a message status update. Kinds 2 and 3 find the next delimiter in
 * a char sequence during a split. Any other kind toggles the typing indicator of the open chat.
 * target carries the per-kind state and must have the type that branch casts to. The delimiter
 * kinds return a Pair of index and delimiter length, or null when none is left; the others return
 * Unit.
 */
package app.ui3;

import android.os.Handler;
import android.util.Log;

import app.account.TypingIndicatorState;
import app.account.TypingResetTask;
import kotlinx.coroutines.BuildersKt;
import app.ui2.GenericWrapper;
import app.ui4.MessageAdapter;

import com.mimeno.MyApplication;

import app.presence.UserPresenceStore;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class EventCallbackRouter implements Function2 {
    /**
     * 0 is presence, 1 is status, 2 is char delimiters, 3 is string delimiters, and anything else
     * is typing.
     */
    public final int kind;
    public final Object target;

    public EventCallbackRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                UserPresenceStore store = (UserPresenceStore) target;
                String userId = (String) obj;
                boolean isOnline = ((Boolean) obj2).booleanValue();
                Intrinsics.checkNotNullParameter(userId, "changedUserId");
                Log.d("MyApplication", "User " + userId + " is now " + (isOnline ? "ONLINE" : "OFFLINE"));
                // The presence job runs on the application-wide scope, so it is not cancelled
                // along with any screen.
                BuildersKt.launch(MyApplication.applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FlagUpdateJob(store, userId, isOnline, null));
                break;
            case 1:
                GenericWrapper wrapper = (GenericWrapper) target;
                String type = (String) obj;
                String serverId = (String) obj2;
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(serverId, "serverId");
                // updateStatus takes serverId before type, the reverse of the order in which they
                // arrive.
                StatusLaunch.updateStatus(wrapper, serverId, type);
                break;
            case 2:
                char[] chars = (char[]) target;
                CharSequence text = (CharSequence) obj;
                int startIndex = ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter(text, "$this$DelimitedRangesSequence");
                // Case-sensitive search from startIndex for any of the target chars. Every match
                // counts as length 1; for example, chars {',', ';'} in "a;b" from 0 gives (1, 1).
                int index = StringsKt.indexOfAny(text, chars, startIndex, false);
                if (index < 0) {
                    return null;
                }
                return new Pair(index, (Integer) 1);
            case 3:
                List delimiters = (List) target;
                CharSequence sequence = (CharSequence) obj;
                int currentIndex = ((Integer) obj2).intValue();
                Intrinsics.checkNotNullParameter(sequence, "$this$DelimitedRangesSequence");
                Pair match = null;
                // A single delimiter uses a plain indexOf. The multi-delimiter branch below tries
                // each position in turn.
                if (delimiters.size() == 1) {
                    int count = delimiters.size();
                    if (count == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (count != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String delimiter = (String) delimiters.get(0);
                    int matchIndex = StringsKt.indexOf(sequence, delimiter, currentIndex, false);
                    if (matchIndex >= 0) {
                        match = new Pair(matchIndex, delimiter);
                    }
                } else {
                    // Only the multi-delimiter branch clamps a negative start to 0.
                    if (currentIndex < 0) {
                        currentIndex = 0;
                    }
                    // The range runs up to and including the length, so an empty delimiter can
                    // still match at the end. A start beyond the length skips the loops and yields
                    // null.
                    IntRange intRange = new IntRange(currentIndex, sequence.length());
                    boolean isStringInput = sequence instanceof String;
                    int step = intRange.getStep();
                    int last = intRange.getLast();
                    // The String loop and the CharSequence loop differ only in the regionMatches
                    // overload they call.
                    if (isStringInput) {
                        if (step > 0 && currentIndex <= last || step < 0 && last <= currentIndex) {
                            while (true) {
                                // At each position the delimiters are tried in list order, and the
                                // first match wins, not the longest. With ["a", "ab"] in "xab"
                                // from 0 the result is (1, 1); with ["ab", "a"] it is (1, 2).
                                Iterator iterator = delimiters.iterator();
                                String candidate;
                                do {
                                    if (!iterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = (String) iterator.next();
                                } while (!StringsKt.regionMatches(candidate, 0, (String) sequence, currentIndex, candidate.length(), false));
                                if (candidate != null) {
                                    match = new Pair(currentIndex, candidate);
                                    break;
                                }
                                if (currentIndex == last) {
                                    break;
                                }
                                currentIndex += step;
                            }
                        }
                    } else if (step > 0 && currentIndex <= last || step < 0 && last <= currentIndex) {
                        while (true) {
                            Iterator iterator = delimiters.iterator();
                            String candidate;
                            do {
                                if (!iterator.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                candidate = (String) iterator.next();
                            } while (!StringsKt.regionMatches(candidate, 0, sequence, currentIndex, candidate.length(), false));
                            if (candidate != null) {
                                match = new Pair(currentIndex, candidate);
                                break;
                            }
                            if (currentIndex == last) {
                                break;
                            }
                            currentIndex += step;
                        }
                    }
                }
                if (match == null) {
                    return null;
                }
                // Report the match as (index, length of the matched delimiter)
                return new Pair(match.getFirst(), ((String) match.getSecond()).length());
            default:
                TypingIndicatorState state = (TypingIndicatorState) target;
                String senderId = (String) obj;
                boolean isTyping = ((Boolean) obj2).booleanValue();
                Intrinsics.checkNotNullParameter(senderId, "senderId");
                // Events from anyone other than the open chat's user are ignored.
                if (senderId.equals(state.chatUserId)) {
                    Handler handler = state.delayHandler;
                    MessageAdapter adapter = state.adapter;
                    adapter.setTypingVisible(isTyping);
                    // Scrolls to the last message so the typing row stays in view.
                    state.recyclerView.scrollToPosition(adapter.messages.size() - 1);
                    // A null token clears every pending callback and message on this handler, so
                    // each event restarts the timeout.
                    handler.removeCallbacksAndMessages(null);
                    if (isTyping) {
                        // Only a typing event schedules the reset. If typingTimeoutMs passes with
                        // no further event, TypingResetTask runs; a stop event just clears the
                        // pending one.
                        handler.postDelayed(new TypingResetTask(state, 0), state.typingTimeoutMs);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
