package app.ui3

import com.mimeno.AppDatabase
import com.mimeno.FriendsActivity
import com.mimeno.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Inserts the given users into the local database, then dispatches
 * FriendsAddContactsCoroutine on the main dispatcher with the result.
 */
class SaveUsersJob(
    private val activity: FriendsActivity,
    private val users: ArrayList<User>
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            val repo = AppDatabase.getDatabase(activity).userRepository()
            val inserted = repo.insertUsers(users)

            // Dispatch UI coroutine with the insert result
            scope.launch(Dispatchers.Main, block = FriendsAddContactsCoroutine(inserted, activity, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            // On failure nothing is launched, so the activity gets no callback.
            e.printStackTrace()
        }

    }
}
