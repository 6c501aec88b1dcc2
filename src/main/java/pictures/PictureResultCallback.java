package pictures;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.mimeno.ProfileActivity;

/**
 * The picture picked for the profile (kind 19): it is kept as the selection, shown in the profile
 * image and the save button appears. A cancelled pick changes nothing.
 */
public final class PictureResultCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final ProfileActivity activity;

    public PictureResultCallback(int kind, ProfileActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        activity.selectedImageUri = uri;
        if (activity.profileImageView != null) {
            activity.profileImageView.setImageURI(uri);
        }
        if (activity.savePictureButton != null) {
            activity.savePictureButton.setVisibility(View.VISIBLE);
        }
    }
}
