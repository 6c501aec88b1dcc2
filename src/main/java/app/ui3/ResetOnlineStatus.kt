/*
 * Marks every stored user offline on the IO dispatcher, then logs once that call has finished.
 */
package app.ui3

import android.util.Log
import app.data.UserDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reset all users offline on startup
suspend fun resetOnlineStatus(userDao: UserDao)
{
    withContext(Dispatchers.IO) {
        userDao.setAllUsersOffline()
    }
    Log.d("MyApplication", "🔄 Reset all users offline on app startup")
}
