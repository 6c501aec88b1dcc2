package app.data.queries

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mimeno.MyApplication
import java.io.InputStream
import java.io.OutputStream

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

    /** At start with a stored user: the same as [saveUser]. */
    @JvmStatic
    fun saveCurrentUser(context: Context, id: Int) {
        userId = id
        context.applicationContext
            .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_USER_ID, id)
            .apply()
    }

    /** The login screen found a stored user: the session goes on with it. */
    @JvmStatic
    fun restoreSession(context: Context, id: Int) {
        saveCurrentUser(context, id)
    }

    /** The signed-in user's id, or null. */
    @JvmStatic
    fun getCurrentUserId(): Int? = userId

    @JvmStatic
    fun getUserId(): Int? = userId

    @JvmStatic
    fun currentUserId(): Int? = userId

    /** Copies all of [input] to [output]. */
    @JvmStatic
    fun copyStream(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    @JvmStatic
    fun copy(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    /** All the bytes of [input]. */
    @JvmStatic
    fun readBytes(input: InputStream): ByteArray = input.readBytes()
}
