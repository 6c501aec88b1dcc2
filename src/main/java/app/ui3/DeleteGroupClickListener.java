/*
 * Sends the group deletion once the confirmation is accepted and reports the outcome. The ids
 * captured at construction go straight into the request, and the Retrofit callback splits the
 * result into success, HTTP error and transport failure.
 */
package app.ui3;

import android.content.DialogInterface;
import android.widget.Toast;

import com.mimeno.GroupActivity;
import com.mimeno.network.ApiClient;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Positive button of the "Delete Group" confirmation: POST delete-group (group_id, created_by),
 * then a toast and a fresh load of the groups.
 */
public final class DeleteGroupClickListener implements DialogInterface.OnClickListener {
    public final GroupActivity activity;
    public final int groupId;
    public final int userId;

    public DeleteGroupClickListener(GroupActivity activity, int groupId, int userId) {
        this.activity = activity;
        this.groupId = groupId;
        this.userId = userId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The call is enqueued, so onClick returns at once, and the which argument is never read.
        ApiClient.INSTANCE.getGroupApiService().deleteGroup(groupId, userId).enqueue(new Callback<Map<String, Object>>() {
            @Override
            public void onResponse(Call<Map<String, Object>> call, Response<Map<String, Object>> response) {
                // Only a 2xx status reloads the list, and the response map is not inspected.
                if (response.isSuccessful()) {
                    Toast.makeText(activity, "Group deleted", Toast.LENGTH_SHORT).show();
                    activity.loadGroups();
                } else {
                    Toast.makeText(activity, "Failed to delete group: HTTP " + response.code(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Map<String, Object>> call, Throwable t) {
                // Transport failures such as a timeout land here, and a null message shows as the
                // text null.
                Toast.makeText(activity, "Failed to delete group: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
