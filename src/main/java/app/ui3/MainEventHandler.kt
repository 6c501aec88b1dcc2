/*
 * Dispatches one callback value from the main screen by the action code fixed at construction, so
 * one class can serve as several listeners. Code 0 and the USER case of the fallback branch open
 * the one-to-one chat screen with the same extras. The other codes start jobs in the activity's
 * lifecycle scope or update its views and lists. Each branch casts the value to its own type, so
 * pairing a code with the wrong type throws.
 */
package app.ui3

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.button.MaterialButton
import com.mimeno.ChatBoxActivity
import com.mimeno.MainActivity
import com.mimeno.R
import com.mimeno.models.ChatType
import com.mimeno.models.RecentChat
import com.mimeno.models.User
import com.mimeno.network.FollowRequest
import app.tasks.TaskRunnable
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

/** Handles the callbacks of [MainActivity]; [action] selects which one. */
class MainEventHandler(val action: Int, val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // The keys and value types match those put by the ChatType.USER branch below, so
                // both paths start ChatBoxActivity with the same extras.
                val user = value as User
                val intent = Intent(activity, ChatBoxActivity::class.java)
                intent.putExtra("chatUserId", user.id)
                intent.putExtra("chatUserName", user.name)
                intent.putExtra("chatUserImage", user.profilePictureUrl)
                intent.putExtra("chatUserVerified", user.isVerified)
                intent.putExtra("chatUserLastSeen", user.lastSeenTimestamp)
                intent.putExtra("chatUserIsOnline", user.isOnline)
                activity.startActivity(intent)
            }
            1 -> {
                val user = value as User
                val prefs = activity.prefs
                // A stored id of -1, which is also the default when the key is absent, counts as
                // not logged in, and the branch then only shows a toast.
                val userId = prefs.getInt("userId", -1)
                if (userId != -1) {
                    // An id that does not parse as an integer is sent as 0; for example, "17"
                    // gives 17 but "u17" gives 0.
                    val request = FollowRequest(userId, user.id.toIntOrNull() ?: 0)
                    activity.lifecycleScope.launch { FollowUserJob(request, activity, user).run() }
                } else {
                    Toast.makeText(activity, "User not logged in", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<User>
                activity.contactList = ArrayList(list)
                val manager = activity.horizontalUserList.layoutManager as LinearLayoutManager
                // The first visible position and its pixel offset are read before the new list is
                // submitted. For an empty list the position is -1 and the offset falls back to 0,
                // as it also does when that item's view is not laid out.
                val firstPosition = manager.findFirstVisibleItemPosition()
                val left = if (firstPosition != -1) manager.findViewByPosition(firstPosition)?.left ?: 0 else 0
                // ListAdapter runs the commit callback only after the diff is applied, and hands
                // it the values read before the change. With a null adapter nothing is submitted,
                // but contactList has still been replaced.
                activity.adapter?.let { it.submitList(list, ScrollRunnable(firstPosition, manager, left, 0)) }
            }
            3 -> {
                if (value as Boolean) {
                    val layout: LinearLayout? = activity.findViewById(R.id.groups_included_layout)
                    if (layout != null) {
                        val clearButton = layout.findViewById<MaterialButton>(R.id.clear_button)
                        layout.visibility = View.VISIBLE
                        clearButton?.setOnClickListener(MainClickListener(3, activity))
                    }
                } else {
                    activity.findViewById<LinearLayout>(R.id.groups_included_layout)?.visibility = View.GONE
                }
            }
            4 -> {
                // The value is scaled by 140 and shown in US format with exactly two decimals; for
                // example, 1.5 becomes 210.00 and 10000.0 becomes 1,400,000.00.
                val balance = (value as Float) * 140.0f
                val numberInstance = NumberFormat.getNumberInstance(Locale.US)
                numberInstance.maximumFractionDigits = 2
                numberInstance.minimumFractionDigits = 2
                val formatted = numberInstance.format(balance)
                activity.btnBalance.text = activity.getString(R.string.balance_current, formatted)
            }
            5 -> {
                val coins = value as Int
                activity.btnCoins.text = activity.getString(R.string.main_coins, coins)
            }
            6 -> {
                // The list may be null and is passed unchecked to the task run on the UI thread.
                val list = value as List<*>?
                activity.runOnUiThread(TaskRunnable(25, list, activity))
            }
            else -> {
                // Any action code outside 0 to 6 treats the value as a recent chat.
                val chat = value as RecentChat
                when (chat.type) {
                    ChatType.USER -> {
                        val intent = Intent(activity, ChatBoxActivity::class.java)
                        intent.putExtra("chatUserId", chat.chatId)
                        intent.putExtra("chatUserName", chat.name)
                        intent.putExtra("chatUserImage", chat.imageUrl)
                        intent.putExtra("chatUserVerified", chat.isVerified)
                        intent.putExtra("chatUserLastSeen", chat.lastSeenTimestamp)
                        intent.putExtra("chatUserIsOnline", chat.isOnline)
                        activity.startActivity(intent)
                    }
                    ChatType.GROUP -> {
                        activity.lifecycleScope.launch { OpenGroupChatJob(chat, activity).run() }
                    }
                }
            }
        }
    }
}
