package app.ui3

import app.service.UpdateService
import app.work.BulkUpdateBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BulkUpdateJob(private val items: List<Any>, private val service: UpdateService) {
    suspend fun run() {
        // Suspends until the block finishes on the IO dispatcher.
        withContext(Dispatchers.IO, BulkUpdateBlock(items, service))
    }
}
