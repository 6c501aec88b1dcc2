/*
 * Filters the activity's contacts and recent chats by a query after a short pause, then submits
 * both filtered lists to their adapters; launchSearch starts one such run on the activity's
 * lifecycle scope and returns its Job.
 */
package app.ui3

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.mimeno.MainActivity
import kotlinx.coroutines.delay

class SearchChats (private val activity: MainActivity, private val query: String) {
    suspend fun run() {
        // If the returned Job is cancelled during this pause, run stops before anything is
        // filtered or submitted.
        delay(300)

        // An empty query submits the full lists unchanged.
        val filteredContacts = if (query.isEmpty()) {
            activity.contactList
        } else {
            // Names match case-insensitively but phone numbers match as exact substrings, so "ANN"
            // finds "Joanna".
            activity.contactList.filter { user ->
                user.name.contains(query, ignoreCase = true) || user.phone.contains(query)
            }
        }

        val filteredChats = if (query.isEmpty()) {
            activity.recentChats // Restore list
        } else {
            activity.recentChats.filter { chat ->
                chat.name.contains(query, ignoreCase = true) || chat.lastMessage.contains(query, ignoreCase = true)
            }
        }

        activity.horizontalAdapter?.submitList(filteredContacts)
        activity.recentChatAdapter?.submitList(filteredChats)

    }

}

/** Starts a [SearchChats] run on the activity's lifecycle scope (what MultiTextWatcher launches per change). */
fun launchSearch(activity: MainActivity, query: String): Job =
    activity.lifecycleScope.launch { SearchChats(activity, query).run() }
