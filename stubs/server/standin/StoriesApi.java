// Stand-in for the stories part of the app's backend (users.backend.example): GET /stories lists the active stories
// of the last 24 hours, newest first; POST /stories (multipart user_id, content and an optional "attachment" file)
// posts a text, image or video story for a verified user; the uploaded files are served back under /uploads/stories/.
package standin;

import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.Response.obj;

public final class StoriesApi implements Module {
    /** One stored story (its JSON keys are the app's Story fields). */
    public static final class Story {
        public final int id;
        public final int userId;
        public final String mediaType;
        public final String caption;
        public final String mediaUrl;
        public final Instant createdAt;

        Story(int id, int userId, String mediaType, String caption, String mediaUrl, Instant createdAt) {
            this.id = id;
            this.userId = userId;
            this.mediaType = mediaType;
            this.caption = caption;
            this.mediaUrl = mediaUrl;
            this.createdAt = createdAt;
        }

        Map<String, Object> json() {
            return obj("id", id, "userId", userId, "mediaType", mediaType, "caption", caption, "mediaUrl", mediaUrl,
                    "isActive", 1, "createdAt", TIME.format(createdAt));
        }
    }

    /** The backend's timestamps, as JavaScript's toISOString writes them. */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private static final class Upload {
        final String contentType;
        final byte[] data;

        Upload(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final List<Story> stories = new ArrayList<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private Accounts accounts;
    private int nextId = 1;

    @Override
    public void install(Backend backend) {
        accounts = backend.accounts();
        Rest rest = backend.rest();
        rest.route("GET", "users.backend.example/stories", r -> Response.json(200, active()));
        rest.route("POST", "users.backend.example/stories", this::create);
        rest.route("GET", "users.backend.example/uploads/stories/{name}", r -> {
            Upload u = uploads.get(r.param("name"));
            return u == null ? Response.message(404, "Not found") : new Response(200, u.contentType, u.data);
        });
    }

    private synchronized List<Map<String, Object>> active() {
        Instant since = Instant.now().minus(1, ChronoUnit.DAYS);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = stories.size() - 1; i >= 0; i--) {
            if (stories.get(i).createdAt.isAfter(since)) out.add(stories.get(i).json());
        }
        return out;
    }

    private Response create(Request r) {
        int userId = r.intParam("user_id", -1);
        String content = r.param("content");
        Request.Part file = r.part("attachment");
        Account a = accounts.byId(userId);
        if (a == null) return Response.json(404, obj("success", false, "message", "User not found"));
        if (a.banned) return Response.json(403, obj("success", false, "message", "Your account is suspended"));
        if (!a.verified) return Response.json(403, obj("success", false, "message", "Only verified users can post stories"));
        String type = "text";
        String url = null;
        if (file != null && file.filename != null && file.data.length > 0) {
            type = String.valueOf(file.contentType).startsWith("video/") ? "video" : "image";
        } else if (content == null || content.trim().isEmpty()) {
            return Response.json(400, obj("success", false, "message", "A story needs text or a file"));
        }
        Story s;
        synchronized (this) {
            int id = nextId++;
            if (!type.equals("text")) {
                String name = "story_" + id + (type.equals("video") ? ".mp4" : ".jpg");
                uploads.put(name, new Upload(file.contentType, file.data));
                url = "https://users.backend.example/uploads/stories/" + name;
            }
            s = new Story(id, userId, type, content, url, Instant.now());
            stories.add(s);
        }
        return Response.json(201, obj("success", true, "message", "Story created", "story", s.json()));
    }

    /** The stories posted so far, oldest first. */
    public synchronized List<Story> stories() {
        return new ArrayList<>(stories);
    }

    /** Forgets every story and upload (a test's fresh start). */
    public synchronized void clear() {
        stories.clear();
        uploads.clear();
    }

    /** The bytes uploaded for a story's media, or null. */
    public byte[] upload(Story s) {
        Upload u = s.mediaUrl == null ? null : uploads.get(s.mediaUrl.substring(s.mediaUrl.lastIndexOf('/') + 1));
        return u == null ? null : u.data;
    }

    /** Seeds a story as if userId had posted it at the given time (for the list's age rules). */
    public synchronized Story seed(int userId, String mediaType, String caption, Instant createdAt) {
        Story s = new Story(nextId++, userId, mediaType, caption, null, createdAt);
        stories.add(s);
        return s;
    }
}
