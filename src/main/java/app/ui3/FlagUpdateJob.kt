/*
 * Wraps one user's online-flag update as a coroutine block: invoking it runs FlagUpdateBlock with
 * the service, user id and flag on the IO dispatcher and suspends until it returns.
 */
package app.ui3

import app.service.UpdateService
import app.work.FlagUpdateBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlagUpdateJob(private val service: UpdateService, private val userId: String, private val isOnline: Boolean) : suspend (CoroutineScope) -> Unit {
    /** The form EventCallbackRouter 0 launches as a coroutine block: (service, user id, online, completion). */
    constructor(service: UpdateService, userId: String, isOnline: Boolean, completion: Continuation<*>?) : this(service, userId, isOnline)

    /**
     * The passed scope is unused, because run switches context itself.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        withContext(Dispatchers.IO, FlagUpdateBlock(service, userId, isOnline))
    }
}
