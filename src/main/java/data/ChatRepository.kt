/*
 * Turns the local messages, users, groups and group_messages tables into one recent-chats list for
 * a user, kept live through Room's invalidation tracker. readRecentChats runs again after each
 * change to those tables. It loads all users into a map, then walks the user's direct messages
 * newest first to take each peer's last message and count the unread ones. It then adds one row
 * per joined group with that group's newest message and unread count. Direct and group rows are
 * merged and sorted by timestamp.
 */
package data

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.sqlite.SQLiteConnection
import com.mimeno.AppDatabase
import com.mimeno.models.ChatType
import com.mimeno.models.RecentChat

/** Recent chats for the main screen, read from the local database. */
class ChatRepository(private val context: Context) {

    /**
     * One row per person [userId] has exchanged messages with (last message, its status and sender,
     * count of unread messages from them) and one per joined group (its last message, if any),
     * newest first. Re-read whenever one of the four tables changes.
     */
    fun getRecentChats(userId: Int): LiveData<List<RecentChat>> =
        AppDatabase.getDatabase(context).invalidationTracker.createLiveData(
            arrayOf("messages", "users", "groups", "group_messages"), false
        ) { connection: SQLiteConnection -> readRecentChats(connection, userId) }

    private fun readRecentChats(connection: SQLiteConnection, userId: Int): List<RecentChat> {
        // Every user row is keyed by its id as text, because direct chats look up the peer's
        // numeric id turned into a string.
        val users = HashMap<String, UserRow>()
        connection.prepare(
            "SELECT id, name, profilePictureUrl, isVerified, lastSeenTimestamp, isOnline FROM users"
        ).use { st ->
            while (st.step()) {
                users[st.getText(0)] = UserRow(
                    st.getText(1),
                    if (st.isNull(2)) null else st.getText(2),
                    st.getLong(3) != 0L,
                    st.getLong(4),
                    st.getLong(5) != 0L
                )
            }
        }

        val chats = ArrayList<RecentChat>()
        // Rows arrive newest first, so the first row seen for a peer is its last message; later
        // rows only add to the unread count.
        val seen = HashSet<Long>()
        val unread = HashMap<Long, Int>()
        val me = userId.toLong()
        connection.prepare(
            "SELECT senderId, receiverId, message, timestamp, status, isRead, attachmentType FROM messages " +
                "WHERE senderId = ? OR receiverId = ? ORDER BY timestamp DESC, id DESC"
        ).use { st ->
            st.bindLong(1, me)
            st.bindLong(2, me)
            val lastRows = ArrayList<LastMessage>()
            while (st.step()) {
                val sender = st.getLong(0)
                val receiver = st.getLong(1)
                // The peer is whichever side is not the user; for example, a row from 7 to 12,
                // read by user 12, gives peer 7.
                val peer = if (sender == me) receiver else sender
                // Only incoming messages with isRead 0 are counted, across the user's whole
                // history.
                if (sender != me && st.getLong(5) == 0L) {
                    unread[peer] = (unread[peer] ?: 0) + 1
                }
                if (seen.add(peer)) {
                    val text = st.getText(2)
                    lastRows.add(
                        LastMessage(
                            peer,
                            if (text.isEmpty() && !st.isNull(6)) "[Attachment]" else text,
                            st.getLong(3),
                            st.getText(4),
                            sender.toInt()
                        )
                    )
                }
            }
            for (row in lastRows) {
                // A peer missing from users still gets a row, with an empty name, no picture, and
                // verified and online both false.
                val user = users[row.peer.toString()]
                chats.add(
                    RecentChat(
                        chatId = row.peer.toString(),
                        type = ChatType.USER,
                        name = user?.name ?: "",
                        imageUrl = user?.picture,
                        lastMessage = row.text,
                        timestamp = row.timestamp,
                        lastSeenTimestamp = user?.lastSeen,
                        isVerified = user?.verified ?: false,
                        isOnline = user?.online ?: false,
                        lastMessageStatus = row.status,
                        lastMessageSenderId = row.sender,
                        unreadCount = unread[row.peer] ?: 0
                    )
                )
            }
        }

        val groups = ArrayList<Triple<String, String, String?>>()
        // groups is quoted because GROUP is an SQL keyword.
        connection.prepare("SELECT id, name, profile_image FROM `groups` WHERE is_joined = 1").use { st ->
            while (st.step()) {
                groups.add(Triple(st.getText(0), st.getText(1), if (st.isNull(2)) null else st.getText(2)))
            }
        }
        // Each joined group costs two queries: one for its newest message and one for its unread
        // count.
        for ((id, name, image) in groups) {
            var text = ""
            var time = 0L
            var status: String? = null
            // A group with no messages keeps these defaults: empty text, time 0, and null status
            // and sender, so it sorts after any chat with a later timestamp.
            var sender: Int? = null
            connection.prepare(
                "SELECT content, created_at, status, sender_id, attachment_type FROM group_messages " +
                    "WHERE group_id = ? ORDER BY created_at DESC, id DESC LIMIT 1"
            ).use { st ->
                st.bindText(1, id)
                if (st.step()) {
                    // Null content shows [Attachment] when an attachment type is set, or an empty
                    // string otherwise.
                    text = if (st.isNull(0)) (if (st.isNull(4)) "" else "[Attachment]") else st.getText(0)
                    time = if (st.isNull(1)) 0L else st.getLong(1)
                    status = st.getText(2)
                    sender = st.getLong(3).toInt()
                }
            }
            // Only unread messages from others are counted, so the user's own group posts never
            // add to the count.
            val unreadCount = connection.prepare(
                "SELECT COUNT(*) FROM group_messages WHERE group_id = ? AND is_read = 0 AND sender_id != ?"
            ).use { st ->
                st.bindText(1, id)
                st.bindLong(2, me)
                if (st.step()) st.getLong(0).toInt() else 0
            }
            chats.add(
                RecentChat(
                    chatId = id,
                    type = ChatType.GROUP,
                    name = name,
                    imageUrl = image,
                    lastMessage = text,
                    timestamp = time,
                    lastMessageStatus = status,
                    lastMessageSenderId = sender,
                    unreadCount = unreadCount
                )
            )
        }
        // The sort is stable. For example, a group at 1500 goes above a direct chat at 1200, but
        // at equal times direct chats stay ahead of groups.
        chats.sortByDescending { it.timestamp }
        return chats
    }

    private class UserRow(
        val name: String,
        val picture: String?,
        val verified: Boolean,
        val lastSeen: Long,
        val online: Boolean
    )

    private class LastMessage(
        val peer: Long,
        val text: String,
        val timestamp: Long,
        val status: String,
        val sender: Int
    )
}
