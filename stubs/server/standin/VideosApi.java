// Stand-in for the app's watch-to-earn videos on www.datasync.backend.example (the caller is the user its x-user-id
// header names): the reward videos after a given id (api/videos?lastVideoId=) and the reward for a video watched to
// the end (api/reward-video), paid once per user and video, in the coins the server set for it.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.Response.message;
import static standin.Response.obj;

public final class VideosApi implements Module {
    private static final String HOST = "www.datasync.backend.example";
    private final List<Map<String, Object>> videos = new ArrayList<>();
    /** "userId:videoId" of the rewards paid. */
    private final Set<String> rewarded = new HashSet<>();
    private Accounts accounts;

    @Override
    public void install(Backend backend) {
        this.accounts = backend.accounts();
        backend.rest().route("GET", HOST + "/api/videos", this::list);
        backend.rest().route("POST", HOST + "/api/reward-video", this::reward);
    }

    /** Seeds a reward video (what the app's operators publish); returns its id. */
    public synchronized int add(String title, String url, int reward) {
        int id = videos.size() + 1;
        videos.add(obj("id", id, "title", title, "url", url, "platform", "youtube", "reward", reward,
                "createdAt", "2026-01-01 00:00:00"));
        return id;
    }

    private Account caller(Request r) {
        String id = r.header("x-user-id");
        return id == null || !id.trim().matches("\\d+") ? null : accounts.byId(Integer.parseInt(id.trim()));
    }

    private synchronized Response list(Request r) {
        if (caller(r) == null) return message(401, "Unauthorized");
        long after = Long.parseLong(r.query.getOrDefault("lastVideoId", "0"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> v : videos) if ((Integer) v.get("id") > after) out.add(v);
        return Response.json(200, out);
    }

    private synchronized Response reward(Request r) {
        Account a = caller(r);
        if (a == null) return message(401, "Unauthorized");
        JsonObject j = r.json();
        int id = j.has("videoId") ? j.get("videoId").getAsInt() : 0;
        if (id < 1 || id > videos.size()) return Response.json(404, obj("success", false, "message", "Video not found"));
        if (!rewarded.add(a.id + ":" + id)) return Response.json(200, obj("success", false, "message", "Reward already granted"));
        synchronized (accounts) {
            a.coins += (Integer) videos.get(id - 1).get("reward");
        }
        return Response.json(200, obj("success", true, "message", "Reward granted"));
    }
}
