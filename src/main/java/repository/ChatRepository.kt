package repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.mimeno.models.RecentChat

/** The signed-in user's recent chats (users and groups, unread counts) for the bottom-navigation badge. */
class ChatRepository(private val context: Context) {
    fun observeForUser(userId: Int): LiveData<List<RecentChat>> = data.ChatRepository(context).getRecentChats(userId)
}
