package polling;

import android.util.Log;

import androidx.room.util.DBUtil;

import app.messaging.GroupMessageSender;
import app.ui3.DatabaseTransaction;
import app.ui3.GroupMessageDao;

import com.mimeno.models.GroupMessage;
import com.mimeno.models.GroupMessagesResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The group chat's poller and sending state, as GroupChatActivity creates it (see ChatViews). While
 * it runs (the chat is shown), it asks the group API every few seconds for the messages after the
 * last one the chat's adapter holds, on the executor, and stores the group's ones in Room, where
 * the chat's observer of group_messages shows them.
 */
public final class MessagePoller extends GroupMessageSender {
    public static final long INTERVAL_MS = 5000L;

    /** The running poll loop, or null when stopped; read and written on the handler's thread. */
    private Runnable loop;

    /** Starts polling at once, then every INTERVAL_MS; a running poller is left as it is. */
    public void start() {
        if (loop != null) return;
        loop = new Runnable() {
            @Override
            public void run() {
                if (loop != this) return;
                int groupId = adapter.activity.groupId;
                int lastId = lastMessageId(groupId);
                Runnable next = this;
                executor.execute(() -> {
                    poll(groupId, lastId);
                    handler.postDelayed(next, INTERVAL_MS);
                });
            }
        };
        handler.post(loop);
    }

    /** Stops polling; a request already sent still stores what it gets. */
    public void stop() {
        if (loop != null) handler.removeCallbacks(loop);
        loop = null;
    }

    private int lastMessageId(int groupId) {
        int last = 0;
        for (Object item : adapter.getMessages()) {
            if (item instanceof GroupMessage && ((GroupMessage) item).getGroup_id() == groupId) {
                last = Math.max(last, ((GroupMessage) item).getId());
            }
        }
        return last;
    }

    private void poll(int groupId, int afterId) {
        try {
            Response<GroupMessagesResponse> response = apiService.getAllMessages(afterId).execute();
            GroupMessagesResponse body = response.body();
            if (!response.isSuccessful() || body == null || body.getMessages() == null) {
                Log.w("MessagePoller", "Polling group messages failed: HTTP " + response.code());
                return;
            }
            List<GroupMessage> news = new ArrayList<>();
            for (GroupMessage m : body.getMessages()) {
                if (m.getGroup_id() == groupId) news.add(m);
            }
            if (news.isEmpty()) return;
            GroupMessageDao dao = (GroupMessageDao) repository.messageDao;
            DBUtil.performBlocking(dao.database, false, true, new DatabaseTransaction(2, dao, news));
        } catch (Exception e) {
            Log.w("MessagePoller", "Polling group messages failed", e);
        }
    }
}
