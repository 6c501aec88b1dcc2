/*
 * Opens the group chat for a recent-chat entry, but only when the local database holds that group
 * and marks it as joined. Otherwise the user is told and sent to the group screen instead.
 */
package app.ui3

import android.content.Intent
import androidx.room.util.performSuspending
import android.widget.Toast
import com.mimeno.AppDatabase
import com.mimeno.GroupActivity
import com.mimeno.GroupChatActivity
import com.mimeno.MainActivity
import com.mimeno.models.Group
import com.mimeno.models.RecentChat

class OpenGroupChatJob(
    private val chat: RecentChat,
    private val activity: MainActivity
) {

    suspend fun run() {
        // Parses the ID only for the database lookup. For example, "42" becomes 42, while "abc"
        // becomes null and ends the method before the database is touched.
        val groupId = chat.chatId.toIntOrNull()
        if (groupId == null) {
            Toast.makeText(activity, "Invalid group ID", Toast.LENGTH_SHORT).show()
            return
        }
        val database = AppDatabase.getInstance(activity)
        val groupDao = database.groupDao()
        // The two flags ask Room for a read-only call outside a transaction.
        val group = performSuspending(groupDao.db, true, false, DaoQueryCallable(groupId, 1)) as Group?
        if (group != null && group.is_joined) {
            val intent = Intent(activity, GroupChatActivity::class.java)
            // Passes the original string ID, not the parsed Int.
            intent.putExtra("GROUP_ID", chat.chatId)
            intent.putExtra("GROUP_NAME", chat.name)
            intent.putExtra("GROUP_IMAGE", chat.imageUrl)
            activity.startActivity(intent)
        } else {
            Toast.makeText(
                activity,
                "You are not a member of this group",
                Toast.LENGTH_SHORT
            ).show()
            activity.startActivity(Intent(activity, GroupActivity::class.java))
        }
    }
}
