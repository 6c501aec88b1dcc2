// Stand-in for the app's user directory on www.datasync.backend.example (the caller is the user its x-user-id header
// names): the other users, with their presence on the socket server, as the contacts sync and the send-money
// recipient list read them (api/users), and blocks
// between users (api/block-user, api/unblock-user, api/blocked-users).
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.Response.message;
import static standin.Response.obj;

public final class UsersApi implements Module {
    private static final String HOST = "www.datasync.backend.example";
    /** "blocker:blocked" pairs. */
    private final Set<String> blocks = new HashSet<>();
    private Accounts accounts;
    private Sockets sockets;

    @Override
    public void install(Backend backend) {
        this.accounts = backend.accounts();
        this.sockets = backend.sockets();
        Rest rest = backend.rest();
        rest.route("GET", HOST + "/api/users", this::users);
        rest.route("POST", HOST + "/api/block-user", r -> block(r, true));
        rest.route("POST", HOST + "/api/unblock-user", r -> block(r, false));
        rest.route("GET", HOST + "/api/blocked-users", this::blocked);
    }

    private Account caller(Request r) {
        String id = r.header("x-user-id");
        return id == null || !id.trim().matches("\\d+") ? null : accounts.byId(Integer.parseInt(id.trim()));
    }

    private Response users(Request r) {
        Account me = caller(r);
        if (me == null) return message(401, "Unauthorized");
        List<Object> users = new ArrayList<>();
        for (Account a : accounts.all()) {
            if (a.id == me.id) continue;
            users.add(obj("id", String.valueOf(a.id), "name", a.fullname, "phone", a.phone, "profilePictureUrl", a.profilePicture,
                    "isVerified", a.verified, "lastSeenTimestamp", a.lastSeen, "isOnline", sockets.isOnline(a.id)));
        }
        return Response.json(200, obj("success", true, "users", users));
    }

    private Response block(Request r, boolean block) {
        Account me = caller(r);
        String other = r.param("blockedUserId");
        if (me == null) return message(401, "Unauthorized");
        if (other == null || !other.matches("\\d+") || accounts.byId(Integer.parseInt(other)) == null) {
            return Response.json(404, obj("success", false, "message", "User not found"));
        }
        synchronized (blocks) {
            if (block) blocks.add(me.id + ":" + other); else blocks.remove(me.id + ":" + other);
        }
        return Response.json(200, obj("success", true, "message", block ? "User blocked" : "User unblocked"));
    }

    private Response blocked(Request r) {
        Account me = caller(r);
        if (me == null) return message(401, "Unauthorized");
        List<String> byMe = new ArrayList<>();
        List<String> me2 = new ArrayList<>();
        synchronized (blocks) {
            for (String b : blocks) {
                String[] p = b.split(":");
                if (p[0].equals(String.valueOf(me.id))) byMe.add(p[1]);
                if (p[1].equals(String.valueOf(me.id))) me2.add(p[0]);
            }
        }
        return Response.json(200, obj("success", true, "blockedByMe", byMe, "blockedMe", me2));
    }
}
