// Stand-in for the follow part of the app's backend (users.backend.example): POST /follow {followerId, followingId}
// records that one account follows another; unknown accounts, following oneself and following twice are refused.
package standin;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import static standin.Response.obj;

public final class FriendsApi implements Module {
    /** Each account id to the ids of the accounts it follows. */
    private final Map<Integer, Set<Integer>> following = new HashMap<>();
    private Accounts accounts;

    @Override
    public void install(Backend backend) {
        accounts = backend.accounts();
        backend.rest().route("POST", "users.backend.example/follow", this::follow);
    }

    private Response follow(Request r) {
        int follower = r.intParam("followerId", -1);
        int followed = r.intParam("followingId", -1);
        if (accounts.byId(follower) == null || accounts.byId(followed) == null) {
            return Response.json(404, obj("success", false, "message", "User not found"));
        }
        if (follower == followed) return Response.json(400, obj("success", false, "message", "You cannot follow yourself"));
        synchronized (following) {
            if (!following.computeIfAbsent(follower, k -> new LinkedHashSet<>()).add(followed)) {
                return Response.json(409, obj("success", false, "message", "Already following this user"));
            }
        }
        return Response.json(200, obj("success", true, "message", "Followed successfully"));
    }

    /** Whether follower follows followed. */
    public boolean follows(int follower, int followed) {
        synchronized (following) {
            return following.getOrDefault(follower, Set.of()).contains(followed);
        }
    }
}
