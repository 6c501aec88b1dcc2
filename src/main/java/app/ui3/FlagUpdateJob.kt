package app.ui3

import app.service.UpdateService
import app.work.FlagUpdateBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlagUpdateJob(private val service: UpdateService, private val key: String, private val flag: Boolean) {
    suspend fun run() {
        // Suspends until the block finishes on the IO dispatcher.
        withContext(Dispatchers.IO, FlagUpdateBlock(service, key, flag))
    }
}
