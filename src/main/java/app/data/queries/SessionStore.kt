package app.data.queries

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mimeno.MyApplication

/**
 * The signed-in user of this process. The id is kept in memory and in the "kenearn_prefs" file
 * under "current_user_id", where MyApplication and SocketManager read it at the next start and on
 * every socket connect.
 */
object SessionStore {
    private const val PREFS = "kenearn_prefs"
    private const val KEY_USER_ID = "current_user_id"

    @Volatile
    private var userId: Int? = null

    /**
     * After a successful login: remembers the user for this process and the next start, and starts the
     * session on the main thread as MyApplication does at start for a stored user.
     */
    @JvmStatic
    fun saveUser(context: Context, id: Int) {
        saveCurrentUser(context, id)
        val app = context.applicationContext as? MyApplication ?: return
        Handler(Looper.getMainLooper()).post { app.startSession(id) }
    }

    /** At start, or when the login screen finds a stored user: remembers it as [saveUser] does. */
    @JvmStatic
    fun saveCurrentUser(context: Context, id: Int) {
        userId = id
        context.applicationContext
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_USER_ID, id)
            .apply()
    }

    /** The signed-in user's id, or null. */
    @JvmStatic
    fun getCurrentUserId(): Int? = userId
}
