package helpers

import android.content.Context
import app.ui3.resetOnlineStatus
import com.mimeno.AppDatabase

/**
 * Start-up helper bound to a context. [resetOnlineStatus] marks every stored user offline (their
 * presence comes again over the socket).
 */
class ContextHelper(private val context: Context, private val kind: Int) {

    suspend fun resetOnlineStatus() {
        resetOnlineStatus(AppDatabase.getDatabase(context).userDao())
    }
}
