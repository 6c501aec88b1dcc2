package com.mimeno

import androidx.room.util.performSuspending
import app.ui3.VideoDao
import app.ui3.MessageDao
import com.mimeno.models.Message

/** The sync's outbox: local messages still pending, oldest first (the messages DAO's unsynced query). */
suspend fun VideoDao.getPendingMessages(): List<Message> {
    @Suppress("UNCHECKED_CAST")
    return ((database as AppDatabase).messageDao() as MessageDao).getUnsyncedMessages() as List<Message>
}

/** Ids of local messages whose attachment is still only a remote URL (not yet downloaded). */
suspend fun VideoDao.getRemoteAttachmentIds(): List<Long> =
    performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT id FROM messages WHERE attachmentPath LIKE ? ORDER BY id").use { st ->
            st.bindText(1, "http%")
            val ids = ArrayList<Long>()
            while (st.step()) ids.add(st.getLong(0))
            ids
        }
    }
