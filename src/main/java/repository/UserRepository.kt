package repository

import android.content.Context
import androidx.room.util.performSuspending
import app.ui3.UpdateUserFlagTask
import com.mimeno.AppDatabase
import com.mimeno.models.User

/** Local users table writes, and local delivery of messages recovered by the sync. */
class UserRepository(private val context: Context) {
    private val db get() = AppDatabase.getDatabase(context)

    /** Sets users.isFollowed for [userId] (UpdateUserFlagTask kind 1). */
    suspend fun setFollowing(userId: String, following: Boolean) {
        performSuspending(db, false, true) { connection -> UpdateUserFlagTask(following, 1, userId).invoke(connection) }
    }

    /** Inserts or replaces one user row as the server sent it. */
    suspend fun save(user: User) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT OR REPLACE INTO users (id, name, phone, profilePictureUrl, isVerified, lastSeenTimestamp, isOnline, isFollowed) VALUES (?, ?, ?, ?, ?, ?, ?, ?)"
            ).use { st ->
                st.bindText(1, user.id)
                st.bindText(2, user.name)
                st.bindText(3, user.phone)
                val picture = user.profilePictureUrl
                if (picture == null) st.bindNull(4) else st.bindText(4, picture)
                st.bindLong(5, if (user.isVerified) 1L else 0L)
                st.bindLong(6, user.lastSeenTimestamp)
                st.bindLong(7, if (user.isOnline) 1L else 0L)
                st.bindLong(8, if (user.isFollowed) 1L else 0L)
                st.step()
            }
        }
    }

    /**
     * Stores a message from [senderId] to the signed-in user as received and unread, under its
     * [serverId]; a message already held under that server id is not stored again.
     */
    suspend fun receiveWave(serverId: String?, senderId: String, text: String, time: Long) {
        val me = context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).getInt("userId", -1)
        performSuspending(db, false, true) { connection ->
            connection.prepare(
                "INSERT INTO messages (serverId, senderId, receiverId, message, timestamp, sentAt, isRead, status) " +
                    "SELECT ?, ?, ?, ?, ?, ?, 0, 'received' WHERE NOT EXISTS (SELECT 1 FROM messages WHERE serverId = ?)"
            ).use { st ->
                if (serverId == null) st.bindNull(1) else st.bindText(1, serverId)
                st.bindLong(2, senderId.toLong())
                st.bindLong(3, me.toLong())
                st.bindText(4, text)
                st.bindLong(5, time)
                st.bindLong(6, time)
                if (serverId == null) st.bindNull(7) else st.bindText(7, serverId)
                st.step()
            }
        }
    }
}
