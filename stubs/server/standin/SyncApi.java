// Stand-in for the message side of the app's data-sync backend on www.datasync.backend.example (the caller is the user
// its x-user-id header names), over the messages the chat server (ChatApi) keeps: api/messages (the caller's messages
// after a server id; a text sent by REST is stored and delivered like a socket chatMessage), api/missed-messages
// (messages to the caller its device never reported delivered, with their server ids) with its ack (they count as delivered from then on,
// and the sender hears so), and api/read (read receipts the device kept while offline).
package standin;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.Response.message;
import static standin.Response.obj;

public final class SyncApi implements Module {
    private static final String HOST = "www.datasync.backend.example";
    /** Per user: the server ids of the missed messages last handed out, which an ack marks delivered. */
    private final Map<Integer, List<Integer>> handedOut = new ConcurrentHashMap<>();
    private Backend backend;

    @Override
    public void install(Backend backend) {
        this.backend = backend;
        Rest rest = backend.rest();
        rest.route("GET", HOST + "/api/messages", this::messagesAfter);
        rest.route("POST", HOST + "/api/messages", this::send);
        rest.route("GET", HOST + "/api/missed-messages", this::missed);
        rest.route("POST", HOST + "/api/missed-messages/ack", this::ack);
        rest.route("POST", HOST + "/api/read", this::read);
    }

    private ChatApi chat() {
        return backend.module(ChatApi.class);
    }

    private Account caller(Request r) {
        String id = r.header("x-user-id");
        return id == null || !id.trim().matches("\\d+") ? null : backend.accounts().byId(Integer.parseInt(id.trim()));
    }

    /** The caller's messages (sent or received) with a server id above last_id; times in seconds. */
    private Response messagesAfter(Request r) {
        Account me = caller(r);
        if (me == null) return message(401, "Unauthorized");
        long lastId = Long.parseLong(r.query.getOrDefault("last_id", "0"));
        List<Object> out = new ArrayList<>();
        for (ChatApi.Message m : chat().messages()) {
            if (m.serverId <= lastId || (m.senderId != me.id && m.receiverId != me.id)) continue;
            out.add(obj("id", m.serverId, "server_id", String.valueOf(m.serverId), "sender_id", m.senderId,
                    "receiver_id", m.receiverId, "message", m.text, "timestamp", m.timestamp / 1000,
                    "sent_at", m.timestamp / 1000, "is_read", m.read,
                    "status", m.read ? "read" : m.delivered ? "delivered" : "sent", "expiration_date", null));
        }
        return Response.json(200, out);
    }

    private Response send(Request r) {
        Account me = caller(r);
        if (me == null) return message(401, "Unauthorized");
        String to = r.param("receiver_id");
        String text = r.param("message");
        if (to == null || !to.matches("\\d+") || backend.accounts().byId(Integer.parseInt(to)) == null) {
            return Response.json(404, obj("success", false, "message", "Unknown receiver"));
        }
        if (text == null || text.isEmpty()) return Response.json(400, obj("success", false, "message", "Empty message"));
        ChatApi.Message m = chat().write(me.id, Integer.parseInt(to), text);
        return Response.json(200, obj("success", true, "serverId", String.valueOf(m.serverId), "message", "Message sent"));
    }

    /** Messages to the caller not yet delivered to its device; sentAt in milliseconds. */
    private Response missed(Request r) {
        Account me = caller(r);
        if (me == null) return message(401, "Unauthorized");
        List<Object> out = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (ChatApi.Message m : chat().messages()) {
            if (m.receiverId != me.id || m.delivered) continue;
            ids.add(m.serverId);
            out.add(obj("content", m.text, "senderId", String.valueOf(m.senderId), "sentAt", m.timestamp,
                    "timestamp", m.timestamp, "serverId", String.valueOf(m.serverId)));
        }
        handedOut.put(me.id, ids);
        return Response.json(200, obj("success", true, "data", out));
    }

    private Response ack(Request r) {
        Account me = caller(r);
        if (me == null) return message(401, "Unauthorized");
        List<Integer> ids = handedOut.remove(me.id);
        if (ids != null) {
            for (int id : ids) chat().receipt(me.id, id, "delivered");
        }
        return Response.json(200, obj("success", true, "message", "Acknowledged"));
    }

    private Response read(Request r) {
        Account me = caller(r);
        if (me == null) return message(401, "Unauthorized");
        JsonElement ids = r.json().get("messageIds");
        if (ids == null || !ids.isJsonArray()) return Response.json(400, obj("success", false, "message", "messageIds required"));
        for (JsonElement id : ids.getAsJsonArray()) chat().receipt(me.id, id.getAsString(), "read");
        return Response.json(200, obj("success", true, "message", "Read receipts saved"));
    }
}
