package groups;

import android.util.Log;

import app.callback.RefreshCallback;
import app.ui3.GroupDao;

import com.mimeno.MainActivity;

import java.util.List;

/** Outcome of the main screen's group prefetch: the groups are already stored in Room; this only logs. */
public final class GroupsCallback implements RefreshCallback {
    public final int userId;
    public final MainActivity activity;
    public final GroupDao groupDao;

    public GroupsCallback(int userId, MainActivity activity, GroupDao groupDao) {
        this.userId = userId;
        this.activity = activity;
        this.groupDao = groupDao;
    }

    @Override
    public void onRefreshSuccess(List result) {
        Log.d("MainActivity", "Fetched " + result.size() + " groups for user " + userId);
    }

    @Override
    public void onRefreshError(Exception exception) {
        Log.e("MainActivity", "Error fetching groups", exception);
    }
}
