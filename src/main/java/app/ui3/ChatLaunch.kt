@file:JvmName("ChatLaunch")

package app.ui3

import androidx.lifecycle.lifecycleScope
import com.mimeno.ChatBoxActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Starts the chat screen's suspend functions from its Java listeners, in the screen's lifecycle scope.

/** Loads and keeps showing the conversation (loadChatMessages) on the main thread. */
fun loadMessages(activity: ChatBoxActivity): Job =
    activity.lifecycleScope.launch(Dispatchers.Main) { loadChatMessages(activity) }

/** Unblocks the chat user (POST unblock-user) and refreshes the blocked state. */
fun unblock(activity: ChatBoxActivity, blockedUserId: String): Job =
    activity.lifecycleScope.launch { unblockUser(activity, blockedUserId) }

/** Blocks the chat user (POST block-user) and refreshes the blocked state. */
fun block(activity: ChatBoxActivity, userId: String): Job =
    activity.lifecycleScope.launch { blockUserAction(userId, activity) }
