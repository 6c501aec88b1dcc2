package app.ui4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mimeno.ImageViewerActivity;
import com.mimeno.R;
import com.mimeno.VideoViewerActivity;
import com.mimeno.models.User;

import java.io.File;

import app.ui3.PaymentRequestCoroutine;
import app.util.UrlBuilder;
import kotlinx.coroutines.Dispatchers;

/**
 * Single listener class that handles three different user interactions:
 *
 * [action=0] Follow/unfollow toggle in HorizontalUserAdapter.
 *            Flips isFollowed, updates button label and background color, then fires onProfileClick.
 *
 * [action=1] Tap to open media in MessageAdapter.
 *            Routes video paths to VideoViewerActivity and image paths to ImageViewerActivity.
 *            Uses the local file path if the file exists, else the given path.
 *
 * [other]    Send payment request button in a payment prompt dialog.
 *            Validates the phone number, then launches PaymentRequestCoroutine with a loading dialog.
 *
 * The `target` field holds a User, a File or an EditText; `extra` holds a UserViewHolder,
 * a String path or a Dialog; `source` holds the adapter or the SharedPreferences.
 */
public final class UserActionListener implements View.OnClickListener {
    /**
     * action picks the onClick branch, which casts target, extra and source without checks.
     * Passing types that do not match the action throws ClassCastException on the first click.
     */
    public final int action;
    public final Object target;
    public final Object extra;
    public final Context context;
    public final Object source;

    // action=0: follow toggle
    public UserActionListener(User user, UserViewHolder holder, Context context,
                       HorizontalUserAdapter adapter) {
        this.action    = 0;
        this.target    = user;
        this.extra     = holder;
        this.context   = context;
        this.source    = adapter;
    }

    // action=1: open media (File, String path, MessageAdapter)
    // other action: send payment request (EditText, Dialog, SharedPreferences)
    public UserActionListener(Object target, Object extra, Object source, Context context, int action) {
        this.action    = action;
        this.target    = target;
        this.extra     = extra;
        this.source    = source;
        this.context   = context;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                User user = (User) target;
                UserViewHolder holder = (UserViewHolder) extra;
                HorizontalUserAdapter adapter = (HorizontalUserAdapter) source;

                // The User is changed in place before the label and tint are set, because both
                // read isFollowed() again and must show the new state.
                user.setFollowed(!user.isFollowed());
                holder.followButton.setText(user.isFollowed() ? "Following" : "Follow");
                holder.followButton.setBackgroundTintList(ColorStateList.valueOf(
                    user.isFollowed()
                        ? context.getColor(R.color.colorPrimaryDark)
                        : context.getColor(R.color.colorAccent)
                ));
                // The callback receives the user after the toggle, so it sees the new follow
                // state.
                adapter.onProfileClick.invoke(user);
                break;
            }
            case 1: {
                // Use the resolved local file path if the file exists; fall back to the original URL
                File resolved = (File) this.target;
                String imagePath = (String) this.extra;
                MessageAdapter adapter = (MessageAdapter) source;
                // If the file does not exist, imagePath is used as given. It may be null, and a
                // null path opens nothing.
                String finalImagePath = resolved.exists()
                    ? resolved.getAbsolutePath()
                    : imagePath;

                // Video extensions are tested before image ones. A path in neither group starts no
                // activity.
                if (finalImagePath != null && (kotlin.text.StringsKt.endsWith(finalImagePath, ".mp4", true) || kotlin.text.StringsKt.endsWith(finalImagePath, ".avi", true) ||
                    kotlin.text.StringsKt.endsWith(finalImagePath, ".mov", true) || kotlin.text.StringsKt.endsWith(finalImagePath, ".mkv", true))) {
                    Intent videoIntent = new Intent(context, VideoViewerActivity.class);
                    videoIntent.putExtra("videoUrl", finalImagePath);
                    context.startActivity(videoIntent);
                } else if (finalImagePath != null && (kotlin.text.StringsKt.endsWith(finalImagePath, ".jpg", true) || kotlin.text.StringsKt.endsWith(finalImagePath, ".jpeg", true) ||
                    kotlin.text.StringsKt.endsWith(finalImagePath, ".png", true) || kotlin.text.StringsKt.endsWith(finalImagePath, ".gif", true))) {
                    Intent imageIntent = new Intent(context, ImageViewerActivity.class);
                    imageIntent.putExtra("imageUrl", finalImagePath);
                    context.startActivity(imageIntent);
                }
                break;
            }
            default: {
                EditText phoneInput = (EditText) target;
                Dialog paymentDialog = (Dialog) extra;
                SharedPreferences prefs = (SharedPreferences) source;

                String phone = UrlBuilder.textOf(phoneInput);
                // Only 10 to 13 characters pass: "0712345678" (10) up to "+254712345678" (13).
                if (phone.length() < 10 || phone.length() > 13) {
                    Toast.makeText(context, "Enter a valid phone number", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The prompt closes only after validation, so an invalid number leaves it open for
                // correction.
                paymentDialog.dismiss();

                String userId = "unknown_user";
                // Reading through getAll() accepts "userId" stored as either String or Integer. A
                // missing key or any other type keeps "unknown_user".
                Object userIdVal = prefs.getAll().get("userId");
                if (userIdVal instanceof String) userId = (String) userIdVal;
                else if (userIdVal instanceof Integer) userId = String.valueOf((Integer) userIdVal);
                final String finalUserId = userId;

                // Normalize phone: replace a leading 0 with 254, drop a leading +
                final String finalPhone = phone
                    .replaceFirst("^0", "254") // Convert 07... to 2547...
                    .replaceFirst("^\\+", ""); // Remove leading + if exists

                // Show loading dialog
                View progressView = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
                TextView progressText = progressView.findViewById(R.id.progressText);
                if (progressText != null) {
                    progressText.setText("Initiating payment...");
                }
                // Back and outside taps cannot dismiss this dialog. Nothing in this method closes
                // it; it is handed to PaymentRequestCoroutine.
                final android.app.AlertDialog progressDialog = new android.app.AlertDialog.Builder((Activity) context)
                    .setView(progressView)
                    .setCancelable(false)
                    .create();
                progressDialog.show();
                z4.z_2.n(z4.z_2.b(Dispatchers.getIO()), null, null, new PaymentRequestCoroutine(context, finalPhone, finalUserId, progressDialog, null), 3);
                break;
            }
        }
    }
}
