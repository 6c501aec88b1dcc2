/*
 * Wraps a bulk update as a coroutine block: invoking it, with any scope, runs BulkUpdateBlock for
 * the user ids and service on the IO dispatcher and suspends until that block finishes.
 */
package app.ui3

import app.service.UpdateService
import app.work.BulkUpdateBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BulkUpdateJob(private val userIds: List<Any>, private val service: UpdateService) : suspend (CoroutineScope) -> Unit {
    /** The form ResultCallback 8 launches as a coroutine block: (completion, online user ids, service). */
    constructor(completion: Continuation<*>?, userIds: List<Any>, service: UpdateService) : this(userIds, service)

    /**
     * The scope argument is ignored, because withContext in run supplies its own scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        withContext(Dispatchers.IO, BulkUpdateBlock(userIds, service))
    }
}
