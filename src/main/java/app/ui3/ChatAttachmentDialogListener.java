package app.ui3;

import android.content.DialogInterface;

import com.mimeno.ChatBoxActivity;

import app.checks.NullChecks;
import app.coroutines.CoroutineBuilders;

public final class ChatAttachmentDialogListener implements DialogInterface.OnClickListener
{
		public final int option;
		public final ChatBoxActivity activity;

		public ChatAttachmentDialogListener(ChatBoxActivity activity, int option) {
				this.option = option;
				this.activity = activity;
		}

		@Override
		public final void onClick(DialogInterface dialogInterface, int dialogOption) {
				// Option 0 handles the attachment chooser; any other option blocks the chat user.
				switch (option)
				{
						case 0:
								// dialogOption is the index of the tapped item: 0 is an image, 1 a
								// video and 2 any file. Other indexes start no picker.
								if (dialogOption != 0)
								{
										if (dialogOption != 1)
										{
												if (dialogOption != 2)
												{
														int placeholder = ChatBoxActivity.placeholder;
												} else
												{
														activity.pickFileLauncher.t("*/*");
												}
										} else
										{
												activity.pickVideoLauncher.t("video/*");
										}
								} else
								{
										activity.pickImageLauncher.t("image/*");
								}
								return;

						default:
						{
								String userId = activity.chatUserId;
								if (userId == null)
								{
										NullChecks.throwUninitialized("chatUserId");
										throw null;
								}

								// chatUserId must be set by now; the block action runs in a
								// coroutine launched with the activity.
								CoroutineBuilders.launchTask(androidx.lifecycle.Y_2.e(activity), null, null, new BlockUserAction(userId, activity, null), 3);
								return;
						}
				}

		}
}
