// Stand-in for the app's groups backend (groups.backend.example): the groups with their owner, members and join fee,
// listed per user (groups?user_id=), created (create-group), joined (join-group: a group with a join fee only once
// its fee is paid, which only a test's own call does), deleted by their owner (delete-group), and the group
// messages with their ids (send-message by a member or the owner, messages?after_id=).
package standin;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.Response.message;
import static standin.Response.obj;

public final class GroupsApi implements Module {
    private static final String HOST = "groups.backend.example/";

    /** One group as the backend keeps it. */
    public static final class Group {
        public final int id;
        public final int ownerId;
        public String name;
        public String description;
        public boolean isPublic;
        /** Ksh a user pays to join (private groups), or null. */
        public Double joinFee;
        public String image;
        public final String createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        public final Set<Integer> members = new LinkedHashSet<>();
        /** Users whose join fee is paid. */
        public final Set<Integer> paid = new LinkedHashSet<>();

        Group(int id, int ownerId) {
            this.id = id;
            this.ownerId = ownerId;
            members.add(ownerId);
        }
    }

    /** One group message. */
    public static final class Message {
        public final int id;
        public final int groupId;
        public final int senderId;
        public final String content;
        public final String createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
        public final String fileName;

        Message(int id, int groupId, int senderId, String content, String fileName) {
            this.id = id;
            this.groupId = groupId;
            this.senderId = senderId;
            this.content = content;
            this.fileName = fileName;
        }
    }

    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private int nextGroupId = 1;
    private int nextMessageId = 1;
    private Accounts accounts;

    @Override
    public void install(Backend backend) {
        accounts = backend.accounts();
        Rest rest = backend.rest();
        rest.route("GET", HOST + "groups", this::list);
        rest.route("POST", HOST + "create-group", this::create);
        rest.route("POST", HOST + "join-group", this::join);
        rest.route("POST", HOST + "delete-group", this::delete);
        rest.route("POST", HOST + "send-message", this::send);
        rest.route("GET", HOST + "messages", this::messagesAfter);
    }

    /** Seeds a group (as another user's create-group would). */
    public synchronized Group create(Account owner, String name, boolean isPublic, Double joinFee) {
        Group g = new Group(nextGroupId++, owner.id);
        g.name = name;
        g.description = "";
        g.isPublic = isPublic;
        g.joinFee = joinFee;
        groups.put(g.id, g);
        return g;
    }

    /** Seeds a message (as a member's send-message would). */
    public synchronized Message post(Group group, Account sender, String content) {
        Message m = new Message(nextMessageId++, group.id, sender.id, content, null);
        messages.add(m);
        return m;
    }

    /** Test-only: the user's join fee for the group is paid (nothing else marks it paid). */
    public synchronized void markJoinFeePaid(Group group, Account user) {
        group.paid.add(user.id);
    }

    /** Test-only: forgets every group and message (a fresh backend for the next test). */
    public synchronized void clear() {
        groups.clear();
        messages.clear();
    }

    public synchronized Group group(int id) {
        return groups.get(id);
    }

    public synchronized List<Group> groups() {
        return new ArrayList<>(groups.values());
    }

    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    private synchronized Response list(Request r) {
        int userId = r.intParam("user_id", -1);
        List<Object> out = new ArrayList<>();
        for (Group g : groups.values()) out.add(json(g, userId));
        return Response.json(200, obj("success", true, "groups", out, "message", null));
    }

    private synchronized Response create(Request r) {
        String name = r.param("name");
        Account owner = accounts.byId(r.intParam("created_by", -1));
        if (owner == null) return Response.json(404, obj("success", false, "message", "User not found"));
        if (!owner.verified) return Response.json(403, obj("success", false, "message", "Account not verified"));
        if (name == null || name.trim().isEmpty()) return Response.json(400, obj("success", false, "message", "Group name is required"));
        Group g = new Group(nextGroupId++, owner.id);
        g.name = name.trim();
        g.description = r.param("description");
        g.isPublic = "true".equals(r.param("is_public"));
        Request.Part image = r.part("image");
        if (image != null) g.image = "uploads/groups/" + g.id + "-" + image.filename;
        groups.put(g.id, g);
        return Response.json(200, obj("success", true, "message", "Group created successfully", "group_id", g.id));
    }

    private synchronized Response join(Request r) {
        Group g = groups.get(r.intParam("group_id", -1));
        Account user = accounts.byId(r.intParam("user_id", -1));
        if (g == null || user == null) return Response.json(404, obj("success", false, "memberCount", 0, "message", "Group or user not found"));
        if (!g.members.contains(user.id)) {
            if (!g.isPublic && !user.verified) {
                return Response.json(403, obj("success", false, "memberCount", g.members.size(), "message", "Account not verified"));
            }
            if (g.joinFee != null && g.joinFee > 0 && !g.paid.contains(user.id)) {
                return Response.json(402, obj("success", false, "memberCount", g.members.size(), "message", "Join fee not paid"));
            }
            g.members.add(user.id);
        }
        return Response.json(200, obj("success", true, "memberCount", g.members.size(), "message", "Joined " + g.name));
    }

    private synchronized Response delete(Request r) {
        Group g = groups.get(r.intParam("group_id", -1));
        if (g == null) return Response.json(404, obj("success", false, "message", "Group not found"));
        if (g.ownerId != r.intParam("created_by", -1)) {
            return Response.json(403, obj("success", false, "message", "Only the group's creator can delete it"));
        }
        groups.remove(g.id);
        messages.removeIf(m -> m.groupId == g.id);
        return Response.json(200, obj("success", true, "message", "Group deleted"));
    }

    private synchronized Response send(Request r) {
        Group g = groups.get(r.intParam("group_id", -1));
        int senderId = r.intParam("sender_id", -1);
        if (g == null) return Response.json(404, obj("success", false, "message", "Group not found", "data", null));
        if (!g.members.contains(senderId)) {
            return Response.json(403, obj("success", false, "message", "Not a member of this group", "data", null));
        }
        Request.Part file = r.part("file");
        String content = r.param("content");
        if ((content == null || content.trim().isEmpty()) && file == null) {
            return Response.json(400, obj("success", false, "message", "Message is empty", "data", null));
        }
        Message m = new Message(nextMessageId++, g.id, senderId, content, file == null ? null : file.filename);
        messages.add(m);
        return Response.json(200, obj("success", true, "message", "Message sent", "data", json(m)));
    }

    private synchronized Response messagesAfter(Request r) {
        int after = r.intParam("after_id", 0);
        List<Object> out = new ArrayList<>();
        for (Message m : messages) {
            if (m.id > after) out.add(json(m));
        }
        return Response.json(200, obj("success", true, "messages", out, "message", null, "count", out.size()));
    }

    private static Map<String, Object> json(Group g, int userId) {
        return obj("id", String.valueOf(g.id), "name", g.name, "description", g.description,
                "member_count", g.members.size(), "is_public", g.isPublic, "is_joined", g.members.contains(userId),
                "profile_image", g.image, "whatsapp_link", null, "telegram_link", null,
                "created_at", g.createdAt, "created_by", g.ownerId, "private_group_fee", g.joinFee,
                "updated_at", g.createdAt);
    }

    private static Map<String, Object> json(Message m) {
        return obj("id", m.id, "group_id", m.groupId, "sender_id", m.senderId, "content", m.content,
                "created_at", m.createdAt, "attachment_path", m.fileName == null ? null : "uploads/group_files/" + m.fileName,
                "attachment_name", m.fileName, "attachment_type", null, "status", "SENT");
    }
}
