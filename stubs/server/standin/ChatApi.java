// Stand-in for the one-to-one chat part of the app's socket.io server: chatMessage (stores the message, answers the
// sender's ack {success, server_id}, delivers it to the receiver's sockets when online and keeps it for the receiver),
// messageDelivered / messageRead from the receiver (the sender hears messageStatusUpdate {type, server_id}) and
// typingStatus (relayed to the receiver). write, receipt and typing are also what the server does when the other
// user's own device does so (for tests).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static standin.Response.obj;

public final class ChatApi implements Module {
    /** One stored message. */
    public static final class Message {
        public final int serverId;
        public final int senderId;
        public final int receiverId;
        public final String text;
        public final long timestamp;
        public volatile boolean delivered;
        public volatile boolean read;

        Message(int serverId, int senderId, int receiverId, String text, long timestamp) {
            this.serverId = serverId;
            this.senderId = senderId;
            this.receiverId = receiverId;
            this.text = text;
            this.timestamp = timestamp;
        }

        Map<String, Object> payload() {
            return obj("server_id", String.valueOf(serverId), "senderId", String.valueOf(senderId),
                    "receiverId", String.valueOf(receiverId), "message", text, "timestamp", timestamp);
        }
    }

    private final List<Message> messages = new ArrayList<>();
    private final Set<String> typing = ConcurrentHashMap.newKeySet();
    private Sockets sockets;

    @Override
    public void install(Backend backend) {
        sockets = backend.sockets();
        sockets.on("chatMessage", Map.class, (client, data, ack) -> {
            Account sender = sockets.account(data.get("senderId"));
            Account receiver = sockets.account(data.get("receiverId"));
            Object text = data.get("message");
            if (sender == null || !String.valueOf(sender.id).equals(sockets.userOf(client))) {
                ack.sendAckData(obj("success", false, "error", "Not signed in as the sender"));
            } else if (receiver == null) {
                ack.sendAckData(obj("success", false, "error", "Unknown receiver"));
            } else if (text == null || String.valueOf(text).isEmpty()) {
                ack.sendAckData(obj("success", false, "error", "Empty message"));
            } else {
                Object ts = data.get("timestamp");
                long timestamp = ts instanceof Number ? ((Number) ts).longValue() : System.currentTimeMillis();
                Message m = store(sender.id, receiver.id, String.valueOf(text), timestamp);
                ack.sendAckData(obj("success", true, "server_id", String.valueOf(m.serverId)));
                sockets.sendTo(receiver.id, "chatMessage", m.payload());
            }
        });
        sockets.on("messageDelivered", Map.class, (client, data, ack) -> receipt(sockets.userOf(client), data.get("server_id"), "delivered"));
        sockets.on("messageRead", Map.class, (client, data, ack) -> receipt(sockets.userOf(client), data.get("server_id"), "read"));
        sockets.on("typingStatus", Map.class, (client, data, ack) -> {
            String from = sockets.userOf(client);
            if (from == null || !from.equals(String.valueOf(data.get("senderId")))) return;
            typing(from, String.valueOf(data.get("receiverId")), Boolean.TRUE.equals(data.get("isTyping")));
        });
    }

    /** What the server does when userId's device says it is (or stopped) typing to receiverId: relay it. */
    public void typing(Object userId, Object receiverId, boolean isTyping) {
        String key = userId + ">" + receiverId;
        if (isTyping) typing.add(key); else typing.remove(key);
        sockets.sendTo(receiverId, "typingStatus",
                obj("senderId", String.valueOf(userId), "receiverId", String.valueOf(receiverId), "isTyping", isTyping));
    }

    /** Whether userId's device last said it is typing to receiverId. */
    public boolean isTyping(Object userId, Object receiverId) {
        return typing.contains(userId + ">" + receiverId);
    }

    /** What the server does when the receiver's device (userId) reports a message "delivered" or "read". */
    public void receipt(Object userId, Object serverId, String type) {
        Message m;
        try {
            int id = Integer.parseInt(String.valueOf(serverId));
            synchronized (messages) {
                m = id >= 1 && id <= messages.size() ? messages.get(id - 1) : null;
            }
        } catch (NumberFormatException e) {
            return;
        }
        if (m == null || !String.valueOf(m.receiverId).equals(String.valueOf(userId))) return;
        if (type.equals("read")) m.read = true;
        m.delivered = true;
        sockets.sendTo(m.senderId, "messageStatusUpdate", obj("type", type, "server_id", String.valueOf(m.serverId)));
    }

    /** What the server does when another user (senderId, on another device) writes: store, then deliver if online. */
    public Message write(int senderId, int receiverId, String text) {
        Message m = store(senderId, receiverId, text, System.currentTimeMillis());
        sockets.sendTo(receiverId, "chatMessage", m.payload());
        return m;
    }

    public List<Message> messages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    private Message store(int senderId, int receiverId, String text, long timestamp) {
        synchronized (messages) {
            Message m = new Message(messages.size() + 1, senderId, receiverId, text, timestamp);
            messages.add(m);
            return m;
        }
    }
}
