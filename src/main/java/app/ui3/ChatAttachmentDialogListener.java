/*
 * Reacts to a tap in a ChatBoxActivity dialog. When option is 0, the tapped item chooses which of
 * the activity's content pickers to launch. For any other option, the tap passes the chat user id
 * to ChatLaunch.block.
 */
package app.ui3;

import android.content.DialogInterface;

import com.mimeno.ChatBoxActivity;

import kotlin.jvm.internal.Intrinsics;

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
				switch (option)
				{
						case 0:
								// Items 0, 1 and 2 open the image, video and any-file pickers; any
								// other index launches nothing.
								if (dialogOption != 0)
								{
										if (dialogOption != 1)
										{
												if (dialogOption != 2)
												{
														int placeholder = ChatBoxActivity.placeholder;
												} else
												{
														activity.pickFileLauncher.launch("*/*");
												}
										} else
										{
												activity.pickVideoLauncher.launch("video/*");
										}
								} else
								{
										activity.pickImageLauncher.launch("image/*");
								}
								return;

						default:
						{
								String userId = activity.chatUserId;
								// The tapped item index is ignored here, and an unset chatUserId
								// throws before ChatLaunch.block is reached.
								if (userId == null)
								{
										Intrinsics.throwUninitializedPropertyAccessException("chatUserId");
										throw null;
								}

								ChatLaunch.block(activity, userId);
								return;
						}
				}

		}
}
