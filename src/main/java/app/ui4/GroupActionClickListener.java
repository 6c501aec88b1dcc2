/*
 * Handles the edit, delete and chat buttons of a group row, choosing the branch by an action code
 * fixed at construction. Edit and delete first need the host adapter's activity and a signed-in
 * user id; if either is null, the click does nothing. Edit is offered only to the group's creator
 * and opens a prefilled dialog whose Save button goes to DialogClickListener. Delete checks that
 * the string id is numeric, then asks for confirmation before handing off to
 * DeleteGroupClickListener. Any other code opens the group chat screen.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ui3.DeleteGroupClickListener;
import app.ui3.DialogClickListener;

import com.mimeno.GroupActivity;
import com.mimeno.GroupChatActivity;
import com.mimeno.R;
import com.mimeno.models.Group;

public final class GroupActionClickListener implements View.OnClickListener {

    /**
     * Action code: 0 edits, 1 deletes, and any other value opens the chat.
     */
    public final int action;
    public final GroupAdapter host;
    public final Group group;

    /**
     * Edit, delete or chat button of a group.
     * @param host GroupAdapter
     * @param group Group
     */
    public GroupActionClickListener(GroupAdapter host, Group group, int action) {
        this.action=action;
        this.host=host;
        this.group=group;
    }



    @Override
    public final void onClick(View view) {


        if(this.action==0){
            GroupActivity activity = this.host.activity;
            if (activity != null) {
                Integer currentUserId = activity.getSignedInUserId();
                if (currentUserId != null) {
                    int userId = currentUserId;
                    Group group=this.group;
                    // The double negation means created_by equals the signed-in id; anyone else
                    // only sees the "not the creator" toast.
                    if (!(this.group.getCreated_by() != userId)) {

                        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_create_group, (ViewGroup)null);
                        EditText nameInput = (EditText)dialogView.findViewById(R.id.edit_group_nam);
                        EditText descriptionInput = (EditText)dialogView.findViewById(R.id.edit_description);
                        RadioGroup visibilityGroup = (RadioGroup)dialogView.findViewById(R.id.radio_group_visibility);
                        // The preview view is stored on the activity, so code that holds the
                        // activity can reach the image view after this dialog is built.
                        activity.previewImage = (ImageView)dialogView.findViewById(R.id.image_preview);
                        // Fields are prefilled from the group, and the radio button is chosen from
                        // is_public, so an unchanged Save keeps the current values.
                        nameInput.setText(group.getName());

                        descriptionInput.setText(this.group.getDescription());
                        if (this.group.is_public()) {
                            visibilityGroup.check(R.id.radio_public);
                        } else {
                            visibilityGroup.check(R.id.radio_private);
                        }

                        View previewView = activity.previewImage;
                        if (previewView != null) {
                            previewView.setOnClickListener(new app.ui3.GroupActionClickListener(activity, 0));
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                        builder.setTitle("Edit Group");
                        builder.setView(dialogView);



                        // Save receives the input views themselves rather than their text,
                        // together with the activity and the group, under action code 0.
                        builder.setPositiveButton("Save", new DialogClickListener(nameInput, descriptionInput,visibilityGroup, activity, group,0));
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    } else {
                        Toast.makeText(activity, "You are not the creator of this group", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            return;
        }
        if(this.action==1){

            GroupActivity activity = this.host.activity;
            if (activity != null) {
                Integer currentUserId = activity.getSignedInUserId();
                if (currentUserId != null) {
                    int userId = currentUserId;
                    String groupId = this.group.getId();
                    // Group ids are strings; toIntOrNull returns null for non-numeric text (for
                    // example "abc"), which shows the "Invalid group ID" toast, while "42" becomes
                    // 42.
                    Integer id= kotlin.text.StringsKt.toIntOrNull(groupId);
                    if (id  == null) {
                        Toast.makeText(activity, "Invalid group ID", Toast.LENGTH_SHORT).show();
                    } else {

                        // Show confirmation
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                        builder.setTitle("Delete Group");
                        builder.setMessage("Are you sure you want to delete " + this.group.getName() + "? This action cannot be undone.");


                        // Only the Delete button starts the deletion, passing the numeric group id
                        // and the signed-in user id.
                        builder.setPositiveButton("Delete", new DeleteGroupClickListener(activity, id, userId));
                        builder.setNegativeButton("Cancel", null);
                        builder.show();
                    }
                }
            }


            return;
        }

        // Chat branch: unlike edit and delete, it needs no signed-in user, only a non-null
        // activity.
        Context activity = this.host.activity;
        if (activity != null) {
            Intent intent = new Intent(activity, GroupChatActivity.class);
            // The chat screen receives id, name and profile image under these extra keys.
            intent.putExtra("GROUP_ID", this.group.getId());
            intent.putExtra("GROUP_NAME", this.group.getName());
            intent.putExtra("GROUP_IMAGE", this.group.getProfile_image());
            activity.startActivity(intent);

        }

        return;
    }
}
