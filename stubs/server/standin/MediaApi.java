// Stand-in for the app's media upload server on media.app-backend.example: POST /upload takes one multipart "file"
// (a chat attachment) and answers the URL it is served back under (GET /uploads/{name}); POST
// www.media.app-backend.example/upload-profile-picture?user_id= takes the multipart "profile_picture", keeps it the
// same way and makes its URL the account's profile picture.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.Response.obj;

public final class MediaApi implements Module {
    private static final String HOST = "media.app-backend.example";

    /** One uploaded file: its name as the client sent it, its type and its bytes. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Upload(String filename, String contentType, byte[] data) {
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private Accounts accounts;

    @Override
    public void install(Backend backend) {
        this.accounts = backend.accounts();
        Rest rest = backend.rest();
        rest.route("POST", HOST + "/upload", this::upload);
        rest.route("POST", "www." + HOST + "/upload-profile-picture", this::uploadProfilePicture);
        rest.route("GET", HOST + "/uploads/{name}", r -> {
            Upload u = uploads.get(r.param("name"));
            return u == null ? Response.message(404, "Not found") : new Response(200, u.contentType, u.data);
        });
    }

    private Response upload(Request r) {
        Request.Part file = r.part("file");
        if (file == null || file.filename == null || file.data.length == 0) {
            return Response.json(400, obj("success", false, "message", "No file uploaded"));
        }
        return Response.json(200, obj("success", true, "url", keep(file)));
    }

    private Response uploadProfilePicture(Request r) {
        String userId = r.param("user_id");
        Account a = userId == null || !userId.matches("\\d+") ? null : accounts.byId(Integer.parseInt(userId));
        if (a == null) return Response.json(404, obj("success", false, "message", "User not found"));
        Request.Part file = r.part("profile_picture");
        if (file == null || file.filename == null || file.data.length == 0) {
            return Response.json(400, obj("success", false, "message", "No file uploaded"));
        }
        String url = keep(file);
        synchronized (accounts) {
            a.profilePicture = url;
        }
        return Response.json(200, obj("success", true, "message", "Profile picture updated", "url", url));
    }

    /** Stores the file and returns the URL it is served under. */
    private String keep(Request.Part file) {
        String name = nextId.getAndIncrement() + "-" + file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        uploads.put(name, new Upload(file.filename, file.contentType, file.data));
        return "https://" + HOST + "/uploads/" + name;
    }

    /** The file served under the URL the upload answered, or null. */
    public Upload upload(String url) {
        return uploads.get(url.substring(url.lastIndexOf('/') + 1));
    }
}
