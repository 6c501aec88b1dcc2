// Stand-in for the app's socket.io server (https://www.websocket.chatserver.example): netty-socketio on 127.0.0.2:443
// over TLS, with the presence events (userOnline, userOffline, userStillOnline, getOnlineUsers -> onlineUsers,
// userStatusChanged to the others) and updateFcmTokenWithDeviceInfo. Modules add their own events with on(...).
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.listener.DataListener;

import javax.net.ssl.SSLContext;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static standin.Response.obj;

public final class Sockets {
    private final Accounts accounts;
    private final SocketIOServer server;
    /** User id (as the app sends it, a string) of each connected client that said userOnline. */
    private final Map<UUID, String> userOfClient = new ConcurrentHashMap<>();
    private final Set<String> online = ConcurrentHashMap.newKeySet();

    Sockets(Accounts accounts, SSLContext ssl) {
        this.accounts = accounts;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.2");
        config.setPort(443);
        config.setSSLProtocol("TLS");
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        // TLS with the same SunJSSE context as the REST server's (see stand-ins.md): netty-socketio would make its own
        // from the default provider, which Robolectric turns into Conscrypt; its channel initializer takes a context
        // it holds already (no key store set).
        try {
            Field factory = SocketIOServer.class.getDeclaredField("pipelineFactory");
            factory.setAccessible(true);
            Field context = SocketIOChannelInitializer.class.getDeclaredField("sslContext");
            context.setAccessible(true);
            context.set(factory.get(server), ssl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.addDisconnectListener(client -> {
            String userId = userOfClient.remove(client.getSessionId());
            if (userId != null && !userOfClient.containsValue(userId)) setOnline(userId, false, client);
        });
        on("userOnline", Map.class, (client, data, ack) -> {
            String userId = String.valueOf(data.get("userId"));
            userOfClient.put(client.getSessionId(), userId);
            setOnline(userId, true, client);
            ack.sendAckData(obj("success", true, "userId", userId));
        });
        on("userOffline", Map.class, (client, data, ack) -> {
            String userId = String.valueOf(data.get("userId"));
            userOfClient.remove(client.getSessionId());
            setOnline(userId, false, client);
            ack.sendAckData(obj("success", true, "userId", userId));
        });
        on("userStillOnline", Map.class, (client, data, ack) -> {
            String userId = String.valueOf(data.get("userId"));
            userOfClient.put(client.getSessionId(), userId);
            setOnline(userId, true, client);
        });
        on("getOnlineUsers", Object.class, (client, data, ack) -> client.sendEvent("onlineUsers", onlineUsers()));
        on("updateFcmTokenWithDeviceInfo", Map.class, (client, data, ack) -> {
            Account a = account(data.get("userId"));
            if (a == null) {
                ack.sendAckData(obj("success", false, "error", "Unknown user"));
                return;
            }
            synchronized (accounts) {
                a.fcmToken = String.valueOf(data.get("fcmToken"));
            }
            ack.sendAckData(obj("success", true));
        });
    }

    /** Listens to an event the app emits; type is the payload's class (Map.class for a JSON object). */
    public <T> void on(String event, Class<T> type, DataListener<T> listener) {
        server.addEventListener(event, type, listener);
    }

    /** The netty-socketio server itself (rooms, broadcasts, more listeners). */
    public SocketIOServer server() {
        return server;
    }

    public boolean isOnline(Object userId) {
        return online.contains(String.valueOf(userId));
    }

    public List<String> onlineUsers() {
        return new ArrayList<>(online);
    }

    /** The user id a connected client announced with userOnline, or null. */
    public String userOf(SocketIOClient client) {
        return userOfClient.get(client.getSessionId());
    }

    /** The account of a user id as the app sends it (string or number), or null. */
    public Account account(Object userId) {
        try {
            return accounts.byId((int) Double.parseDouble(String.valueOf(userId)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Sends an event to every connected client of the user; false when the user has none. */
    public boolean sendTo(Object userId, String event, Object... data) {
        boolean sent = false;
        for (SocketIOClient c : clientsOf(userId)) {
            c.sendEvent(event, data);
            sent = true;
        }
        return sent;
    }

    public Collection<SocketIOClient> clientsOf(Object userId) {
        Set<SocketIOClient> out = new LinkedHashSet<>();
        for (SocketIOClient c : server.getAllClients()) {
            if (String.valueOf(userId).equals(userOfClient.get(c.getSessionId()))) out.add(c);
        }
        return out;
    }

    /** The user's device connects (said userOnline) or goes offline, as seen by every connected client. */
    public void setOnline(Object userId, boolean now) {
        setOnline(String.valueOf(userId), now, null);
    }

    private void setOnline(String userId, boolean now, SocketIOClient from) {
        boolean changed = now ? online.add(userId) : online.remove(userId);
        if (!changed) return;
        Account a = account(userId);
        if (!now && a != null) {
            synchronized (accounts) {
                a.lastSeen = System.currentTimeMillis();
            }
        }
        for (SocketIOClient c : server.getAllClients()) {
            if (from == null || !c.getSessionId().equals(from.getSessionId())) c.sendEvent("userStatusChanged", obj("userId", userId, "online", now));
        }
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }
}
