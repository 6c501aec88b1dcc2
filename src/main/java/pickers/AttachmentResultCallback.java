/*
 * Takes the result of the chooser started for an attachment. It stores the picked Uri as the
 * activity's pending attachment, then picks a preview: the image itself for an image/ MIME type,
 * the file icon otherwise. It then fills in the display name and shows the preview container.
 */
package pickers;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.mimeno.GroupChatActivity;
import com.mimeno.R;

/**
 * Result of the group chat's attachment chooser (kind 18): a picked file becomes the pending
 * attachment and shows in the preview (the image itself, or the file icon, and its name).
 */
public final class AttachmentResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final GroupChatActivity activity;

    public AttachmentResultCallback(int kind, GroupChatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancelled pick, or one without an Intent or Uri, returns early. Any earlier pending
        // attachment and its preview stay as they were.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null || result.getData().getData() == null) {
            return;
        }
        Uri uri = result.getData().getData();
        activity.pendingAttachmentUri = uri;
        // getType can return null for an unknown type; that counts as not an image and gets the
        // file icon.
        String type = activity.getContentResolver().getType(uri);
        if (type != null && type.startsWith("image/")) {
            activity.attachmentPreviewImage.setImageURI(uri);
        } else {
            activity.attachmentPreviewImage.setImageResource(R.drawable.ic_file);
        }
        // The Uri's last path segment is the fallback name, used when the query gives no row or no
        // DISPLAY_NAME column.
        String name = uri.getLastPathSegment();
        // query may return null, which try-with-resources accepts; a non-null cursor is always
        // closed.
        try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // getColumnIndex returns -1 when the provider has no such column.
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        }
        activity.attachmentNameText.setText(name);
        activity.attachmentPreviewContainer.setVisibility(View.VISIBLE);
    }
}
