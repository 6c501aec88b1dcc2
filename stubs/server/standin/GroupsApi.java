// Stand-in for the app's groups backend (groups.backend.example): the groups with their owner, members, join fee,
// picture and links, listed per user (groups?user_id=), created (create-group, which charges the creation fee the app
// shows to the creator's wallet), edited by their creator (update-group), joined (join-group: a group with a join fee
// only once its fee is paid, from the wallet (WalletApi's api/pay-wallet) or by an M-Pesa payment that a test's own
// call confirmed), deleted by their owner (delete-group), and the group messages with their ids and files
// (send-message by a member or the owner, messages?after_id=). The files are served where the app loads them: a
// message's file on files.example/uploads/group_files/, a group's picture on www.groupsite.example and
// www.sitehost.example under uploads/groups/.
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
    /** What creating a group costs (Ksh), as the app's create dialog shows it. */
    public static final double CREATE_FEE_KSH = 1000.0;

    /** A stored file: its type and bytes. */
    public static final class File {
        public final String contentType;
        public final byte[] data;

        File(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** One group as the backend keeps it. */
    public static final class Group {
        public final int id;
        public final int ownerId;
        public String name;
        public String description;
        public boolean isPublic;
        /** Ksh a user pays to join (private groups), or null. */
        public Double joinFee;
        /** The picture's path (uploads/groups/...), or null. */
        public String image;
        public String whatsappLink;
        public String telegramLink;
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
        /** The file's name as the sender sent it, or null. */
        public final String fileName;
        /** Where the file is served (uploads/group_files/...), or null. */
        public String filePath;
        public String fileType;
        public String status = "SENT";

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
    /** The uploaded files by their path (uploads/groups/... and uploads/group_files/...). */
    private final Map<String, File> files = new LinkedHashMap<>();
    private int nextGroupId = 1;
    private int nextMessageId = 1;
    private int nextPicture = 1;
    private Accounts accounts;
    private Backend backend;

    @Override
    public void install(Backend backend) {
        this.backend = backend;
        accounts = backend.accounts();
        Rest rest = backend.rest();
        rest.route("GET", HOST + "groups", this::list);
        rest.route("POST", HOST + "create-group", this::create);
        rest.route("POST", HOST + "join-group", this::join);
        rest.route("POST", HOST + "delete-group", this::delete);
        rest.route("POST", HOST + "send-message", this::send);
        rest.route("GET", HOST + "messages", this::messagesAfter);
        rest.route("POST", HOST + "update-group", this::update);
        rest.route("GET", "files.example/uploads/group_files/{name}", r -> served("uploads/group_files/" + r.param("name")));
        for (String host : new String[]{"www.groupsite.example", "www.sitehost.example"}) {
            rest.route("GET", host + "/uploads/groups/{name}", r -> served("uploads/groups/" + r.param("name")));
        }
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

    /** Seeds a message with a file (as a member's send-message with a file part would). */
    public synchronized Message post(Group group, Account sender, String content, String fileName, String type, byte[] data) {
        Message m = new Message(nextMessageId++, group.id, sender.id, content, fileName);
        keepFile(m, type, data);
        messages.add(m);
        return m;
    }

    /**
     * Test-only: the user's M-Pesa payment of the group's join fee is confirmed (besides a payment from the wallet,
     * nothing else marks it paid).
     */
    public synchronized void markJoinFeePaid(Group group, Account user) {
        group.paid.add(user.id);
    }

    /** Test-only: forgets every group and message (a fresh backend for the next test). */
    public synchronized void clear() {
        groups.clear();
        messages.clear();
        files.clear();
    }

    /** The file stored under the path (uploads/...), or null. */
    public synchronized File file(String path) {
        return files.get(path);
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
        if (!backend.module(WalletApi.class).charge(owner, CREATE_FEE_KSH, "Group creation fee")) {
            return Response.json(200, obj("success", false, "message", "Insufficient balance to pay the group creation fee"));
        }
        Group g = new Group(nextGroupId++, owner.id);
        g.name = name.trim();
        g.description = r.param("description");
        g.isPublic = "true".equals(r.param("is_public"));
        keepPicture(g, r.part("image"));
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
            if (g.joinFee != null && g.joinFee > 0 && !g.paid.contains(user.id)
                    && backend.module(WalletApi.class).takeFeePayment(user, g.joinFee)) {
                g.paid.add(user.id);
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
        if (file != null) keepFile(m, file.contentType, file.data);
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

    private synchronized Response update(Request r) {
        Group g = groups.get(r.intParam("group_id", -1));
        String name = r.param("name");
        if (g == null) return Response.json(404, obj("success", false, "message", "Group not found"));
        if (g.ownerId != r.intParam("created_by", -1)) {
            return Response.json(403, obj("success", false, "message", "Only the group's creator can edit it"));
        }
        if (name == null || name.trim().isEmpty()) return Response.json(400, obj("success", false, "message", "Group name is required"));
        g.name = name.trim();
        g.description = r.param("description");
        g.isPublic = "true".equals(r.param("is_public"));
        keepPicture(g, r.part("image"));
        return Response.json(200, obj("success", true, "message", "Group updated"));
    }

    /** Keeps an uploaded picture under a path of its own, so a new picture gets a new link. */
    private void keepPicture(Group g, Request.Part image) {
        if (image == null) return;
        g.image = "uploads/groups/" + g.id + "-" + nextPicture++ + "-" + safe(image.filename);
        files.put(g.image, new File(image.contentType, image.data));
    }

    private void keepFile(Message m, String type, byte[] data) {
        m.filePath = "uploads/group_files/" + m.id + "-" + safe(m.fileName);
        m.fileType = type;
        files.put(m.filePath, new File(type, data));
    }

    private static String safe(String fileName) {
        return String.valueOf(fileName).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private synchronized Response served(String path) {
        File f = files.get(path);
        return f == null ? message(404, "Not found") : new Response(200, f.contentType, f.data);
    }

    private static Map<String, Object> json(Group g, int userId) {
        return obj("id", String.valueOf(g.id), "name", g.name, "description", g.description,
                "member_count", g.members.size(), "is_public", g.isPublic, "is_joined", g.members.contains(userId),
                "profile_image", g.image, "whatsapp_link", g.whatsappLink, "telegram_link", g.telegramLink,
                "created_at", g.createdAt, "created_by", g.ownerId, "private_group_fee", g.joinFee,
                "updated_at", g.createdAt);
    }

    private static Map<String, Object> json(Message m) {
        return obj("id", m.id, "group_id", m.groupId, "sender_id", m.senderId, "content", m.content,
                "created_at", m.createdAt, "attachment_path", m.filePath,
                "attachment_name", m.fileName, "attachment_type", m.fileType, "status", m.status);
    }
}
