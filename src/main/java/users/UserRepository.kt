package users

import android.content.Context
import androidx.lifecycle.LiveData
import app.data.queries.QueryDispatcher
import com.mimeno.AppDatabase
import com.mimeno.models.User
import com.mimeno.network.ChatService
import com.mimeno.network.RetrofitClient

/**
 * The users the chat screens watch (Room users, kept live) and the block calls of the chat API.
 */
class UserRepository(context: Context) {

    @JvmField val database: AppDatabase = AppDatabase.getDatabase(context.applicationContext)

    @JvmField val service: ChatService = RetrofitClient.INSTANCE.chatService

    /** Every stored user (SELECT * FROM users), re-read when the users table changes. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val userState: LiveData<List<User>> =
        database.invalidationTracker.createLiveData(arrayOf("users"), false, QueryDispatcher(12) as (androidx.sqlite.SQLiteConnection) -> List<User>)

    /** POST /api/block-user. */
    suspend fun blockUser(request: Map<String, String>) = service.blockUser(request)
}
