package chat

import android.content.Context
import androidx.room.util.performSuspending
import app.ui3.UpdateUserFlagTask
import com.mimeno.AppDatabase

/**
 * Writes the presence the chat server reports (who is online) into the local users table, which the
 * chat screens read. BulkUpdateJob and FlagUpdateJob know it as app.service.UpdateService.
 */
open class ChatService(private val context: Context) {
    private val db get() = AppDatabase.getDatabase(context.applicationContext)

    /** Sets users.isOnline for [userId] (UpdateUserFlagTask kind 0). */
    suspend fun setOnline(userId: String, online: Boolean) {
        performSuspending(db, false, true) { connection -> UpdateUserFlagTask(online, 0, userId).invoke(connection) }
    }
}
