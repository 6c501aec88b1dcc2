package app.work

import app.service.UpdateService
import kotlinx.coroutines.CoroutineScope

/** Marks every user in [items] (the ids the server lists as online) online in the local users table. */
class BulkUpdateBlock(private val items: List<Any>, private val service: UpdateService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (userId in items) {
            service.setOnline(userId.toString(), true)
        }
    }
}
