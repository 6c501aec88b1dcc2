package app.work

import app.service.UpdateService
import kotlinx.coroutines.CoroutineScope

/** Stores one user's presence ([key] = user id, [flag] = online) in the local users table. */
class FlagUpdateBlock(private val service: UpdateService, private val key: String, private val flag: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.setOnline(key, flag)
    }
}
