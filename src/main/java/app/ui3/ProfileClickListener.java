/*
 * Handles one of five ProfileActivity button actions chosen by action: refresh the profile, pick
 * an image, upload the selected picture, open a payment-method dialog, or go back. The upload and
 * payment branches read late-initialized activity properties and throw if they were never set.
 */
package app.ui3;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.mimeno.ProfileActivity;

import app.account.PaymentDialogClickListener;
import app.account.UploadProfilePictureCoroutine;
import app.chats.MultiTask;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import helpers.ActivityHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ProfileClickListener implements View.OnClickListener
{
		/**
		 * Fixed per listener; 0 to 3 match cases, and any other value means back.
		 */
		public final int action;
		public final ProfileActivity activity;

		public ProfileClickListener(ProfileActivity activity, int action) {
				this.action = action;
				this.activity = activity;
		}

		@Override
		public final void onClick(View view) {
				switch (action)
				{
						case 0:
						{
								activity.refreshProfile();
								return;
						}

						case 1:
								activity.imagePickerLauncher.launch("image/*");
								return;

						case 2:
						{
								// Without a picked image, the branch only shows a toast and
								// uploads nothing.
								Uri selectedImageUri = activity.selectedImageUri;
								if (selectedImageUri != null)
								{
										ActivityHolder uploader = activity.pictureUploader;
										if (uploader == null)
										{
												Intrinsics.throwUninitializedPropertyAccessException("profileImageUploader");
												throw null;
										}
										ImageView profileImageView = activity.profileImageView;
										if (profileImageView == null)
										{
												Intrinsics.throwUninitializedPropertyAccessException("profileImageView");
												throw null;
										}
										// completion handler
										MultiTask completion = new MultiTask(18, activity);
										// The preview and toast use the uploader's own activity,
										// cast to ProfileActivity, rather than the activity field.
										ProfileActivity owner = (ProfileActivity) uploader.activity;
										com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(owner).load(selectedImageUri);
										com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
										Drawable placeholder = uploader.defaultDrawable;
										// The default drawable serves as both placeholder and
										// error image, so a failed load still shows it, cropped to
										// a circle; the preview is set before the upload starts.
										request.apply(options.placeholder(placeholder).error(placeholder).circleCrop()).into(profileImageView);
										Toast.makeText(owner, "Uploading profile picture...", Toast.LENGTH_SHORT).show();
										// The upload runs on the IO dispatcher in a fresh scope
										// not bound to the activity's lifecycle, and completion is
										// handed to UploadProfilePictureCoroutine.
										BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadProfilePictureCoroutine(uploader, selectedImageUri, completion, null));
								} else
								{
										Toast.makeText(activity, "No picture selected", Toast.LENGTH_SHORT).show();
								}

								return;
						}

						case 3:
						{
								SharedPreferences sp = activity.prefs;
								if (sp == null)
								{
										Intrinsics.throwUninitializedPropertyAccessException("prefs");
										throw null;
								}

								final Dialog dialog = new Dialog(activity);
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(2131427396);
								dialog.setCancelable(true);

								Window window = dialog.getWindow();
								if (window != null)
								{
										// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog
										// is full width, its height fits its content, and it is
										// anchored at the bottom below.
										window.setLayout(-1, -2);
								}

								if (window != null)
								{
										window.setGravity(Gravity.BOTTOM);
								}

								if (window != null)
								{
										window.setBackgroundDrawableResource(android.R.color.transparent);
								}

								if (window != null)
								{
										WindowManager.LayoutParams layoutParams = window.getAttributes();
										if (layoutParams != null)
										{
												layoutParams.windowAnimations = 2131886373;
										}
								}

								View payFcoketClickbutton = (Button) dialog.findViewById(2131230867);
								View payBankClickbutton = (Button) dialog.findViewById(2131230866);

								// Both listeners get the same dialog, activity and prefs in
								// different argument orders; Java picks the constructor overload
								// by that order, so keep it as is.
								payFcoketClickbutton.setOnClickListener(new PaymentDialogClickListener(dialog, activity, sp));
								payBankClickbutton.setOnClickListener(new PaymentDialogClickListener(dialog, sp, activity));
								dialog.show();
								return;
						}

						default:
								// With no enabled back callback the activity is finished directly;
								// otherwise the dispatcher runs the enabled callback.
								if (!activity.getOnBackPressedDispatcher().hasEnabledCallbacks())
								{
										activity.finish();
								} else
								{
										activity.getOnBackPressedDispatcher().onBackPressed();
								}
								return;
				}

		}
}
