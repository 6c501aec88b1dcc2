package app.ui3

import com.mimeno.AppDatabase
import com.mimeno.FriendsActivity
import com.mimeno.models.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads phone contacts, cross-references them with the local DB to find
 * contacts that are NOT yet saved as users, then dispatches a UI
 * coroutine on the main dispatcher with the result.
 */
class ContactFriendsJob(private val activity: FriendsActivity) {

    suspend fun run(scope: CoroutineScope) {
        try {
            // 1. Show the loading state on the main thread, then read contacts.
            scope.launch(Dispatchers.Main, block = FriendsRefreshingCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)

            val contacts = activity.readContacts()

            // 2. Query local DB
            val allUsers = AppDatabase.getDatabase(activity)
                .userRepository()
                .getAllUsers() as List<User>

            // Matching is exact string equality. The same number written in another format counts
            // as a new contact.
            val savedPhones = allUsers.map { it.phone }.toSet()

            // 3. Build list of contacts that are NOT already saved as users
            val newFriends = contacts
                .filter { (_, phone) -> phone !in savedPhones }
                .map { (name, phone) ->
                    User(phone, name.ifBlank { phone }, phone, null, false, 0L, false)
                }

            // 4. Hand off the UI update to a coroutine on the main dispatcher
            scope.launch(Dispatchers.Main, block = FriendsContactsLoadedCoroutine(activity, ArrayList(newFriends), null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure in reading contacts or querying the database reports the error instead of
            // a result.
            scope.launch(Dispatchers.Main, block = FriendsLoadErrorCoroutine(activity, e, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
