/*
 * Logs the failure, then suspends for 30000 ms per attempt, capped at WorkConstants.MAX_DELAY_MS,
 * before returning true.
 */
package app.tasks2

import app.work.Logger
import kotlinx.coroutines.delay
import kotlin.math.min

class UnfinishedWorkCheck(
    private val cause: Throwable?,
    private val attempt: Long
) {
    suspend fun run(): Boolean {
        Logger.get().log(WorkConstants.TAG, "Cannot check for unfinished work", cause)
        val delayMillis = min(attempt * 30000, WorkConstants.MAX_DELAY_MS)
        delay(delayMillis)
        return true
    }
}
