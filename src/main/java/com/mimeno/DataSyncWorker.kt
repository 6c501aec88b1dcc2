/*
 * A WorkManager coroutine worker that runs one sync pass on the IO dispatcher. It returns retry
 * when there is no active network with internet capability, or no session with a non-empty inbox
 * key. It then downloads missed messages, decrypts them with an identity built from that key,
 * hands them to the notifier and acknowledges them. Next it walks the pending outbox while the
 * socket stays connected, and fetches missing media. Failures inside each of these three steps are
 * logged and do not stop the next step. The result comes from runDataSync, which receives this
 * worker and calls back into its sync methods.
 */
package com.mimeno

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.mimeno.models.MissedMessageModel
import com.mimeno.network.ChatService
import com.mimeno.network.RetrofitClient
import com.mimeno.network.SocketManager
import app.ui3.runDataSync
import app.ui3.PendingReadReceiptsSyncJob
import app.ui3.SyncIncomingMessages
import app.ui3.SyncOutgoingMessages
import app.ui3.SyncPaymentChannel
import app.ui3.SyncWithdrawalsTask
import app.ui3.TransactionsSyncJob
import app.ui3.UsersSyncJob
import app.ui3.VideosSyncJob
import kotlinx.coroutines.coroutineScope
import app.ui2.GenericWrapper
import helpers.ContextHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import repository.UserRepository as NotifierRepository
import app.data.queries.SessionStore
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * WorkManager constructs one instance per run, so every field below is built afresh for each sync
 * pass.
 */
class DataSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    // DAOs & helpers
    val syncDao = AppDatabase.getDatabase(applicationContext).syncDao()

    val networkHelper = ContextHelper(context, 2)
    val fileHelper = GenericWrapper(context, 1)
    val notifier = NotifierRepository(context)

    /**
     * The Retrofit proxy doWork uses for the missed-message download and the ack;
     * getMissedMessages yields a Response whose body is a JSON element.
     */
    val chatService =
        RetrofitClient.INSTANCE.getDataInstance().create(ChatService::class.java)

    val cacheDao = AppDatabase.getDatabase(applicationContext).cacheDao()
    val pendingDao = AppDatabase.getDatabase(applicationContext).pendingDao()

    /**
     * Read only at the start of doWork, to choose between retry and running the sync.
     */
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Every early exit below returns Result.retry rather than failure, so WorkManager reschedules
     * the work with its backoff instead of dropping it.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        Log.d(TAG, "🌐 Sync Orchestrator Started")

        // 1️⃣ Check Internet
        val activeNetwork = connectivityManager.activeNetwork
            ?: return@withContext Result.retry()

        // getNetworkCapabilities returns null for a network the system no longer knows, and that
        // case is treated the same as having no network.
        val caps = connectivityManager
            .getNetworkCapabilities(activeNetwork)
            ?: return@withContext Result.retry()

        // Only NET_CAPABILITY_INTERNET is checked here; a network without it gets retry.
        if (!caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            Log.w(TAG, "No validated internet yet. Retrying...")
            return@withContext Result.retry()
        }

        // 2️⃣ Validate Auth
        val session = SessionStore.getSession(applicationContext)
        // A missing session and an empty inbox key both mean retry, since without the key there is
        // no identity to decrypt with.
        if (session == null || session.inboxKey.isEmpty()) {
            Log.w(TAG, "⚠️ No valid session/inbox key. Skipping sync.")
            return@withContext Result.retry()
        }

        // Each step below has its own try, so only exceptions outside those, such as from
        // IdentityManager.forInboxKey or runDataSync, reach the retry/failure branch at the end.
        try {

            // This one identity is passed to EncryptionHelper.decrypt for every missed message in
            // this pass.
            val identity = IdentityManager.forInboxKey(session.inboxKey)

            // ====================================================
            // STEP 1 — Download Missed Messages + Ack
            // ====================================================

            try {

                // A non-successful HTTP response skips the whole step without a log line; only
                // thrown exceptions are logged.
                val response = chatService.getMissedMessages()

                if (response.isSuccessful) {

                    val body = response.body()

                    // Two body shapes are accepted. A bare array such as [{..},{..}] gives two
                    // models, and an object such as {"data":[{..}]} gives one. A null body, an
                    // object whose data is missing or not an array, or a primitive all give an
                    // empty list.
                    val missedList =
                        when {
                            body == null -> emptyList<MissedMessageModel>()

                            body.isJsonArray -> {
                                val arr = body.asJsonArray

                                if (arr.size() == 0) {
                                    emptyList()
                                } else {
                                    // A new Gson parses each element. A malformed element throws
                                    // out of map to the step's outer catch, so nothing from that
                                    // batch is delivered or acknowledged.
                                    arr.map {
                                        Gson().fromJson(
                                            it,
                                            MissedMessageModel::class.java
                                        )
                                    }
                                }
                            }

                            body.isJsonObject -> {
                                val obj = body.asJsonObject

                                if (obj.has("data") && obj.get("data").isJsonArray) {

                                    val arr = obj.getAsJsonArray("data")

                                    if (arr.size() == 0) {
                                        emptyList()
                                    } else {
                                        arr.map {
                                            Gson().fromJson(
                                                it,
                                                MissedMessageModel::class.java
                                            )
                                        }
                                    }

                                } else {
                                    emptyList()
                                }
                            }

                            else -> emptyList()
                        }

                    if (missedList.isNotEmpty()) {

                        Log.d(TAG, "Processing ${missedList.size} missed messages")

                        // Set to false by any message that fails to decrypt or store; the ack
                        // below depends on it.
                        var allStored = true
                        missedList.forEach { missed ->

                            try {

                                // Decryption and local delivery share one try, so a bad message is
                                // logged and the loop goes on with the next one.
                                val plainText =
                                    EncryptionHelper.decrypt(
                                        missed.content,
                                        identity
                                    )

                                // sentAt is preferred; timestamp is used only when sentAt is null.
                                notifier.receiveWave(
                                    missed.serverId,
                                    missed.senderId,
                                    plainText,
                                    missed.sentAt ?: missed.timestamp
                                )

                                Log.d(
                                    TAG,
                                    "📥 Message delivered locally from ${missed.senderId}"
                                )

                            } catch (e: Exception) {

                                Log.e(
                                    TAG,
                                    "❌ Missed message parse failed",
                                    e
                                )
                                allStored = false
                            }
                        }

                        // The ack is sent once, after every message has been attempted, and only
                        // when all of them were stored; else the server keeps them for the next
                        // sync, which skips those already held. An ack failure is only logged and
                        // does not undo local delivery.
                        if (allStored) try {
                            chatService.acknowledgeMessages()
                        } catch (e: Exception) {
                            Log.e(TAG, "Ack failed", e)
                        }

                    } else {
                        Log.d(TAG, "No missed messages")
                    }
                }

            } catch (e: Exception) {
                Log.e(TAG, "Missed message sync failed", e)
            }

            // ✅ Mark active ONLY after missed sync
            SocketManager.isWorkerActive = true

            // ====================================================
            // STEP 2 — Retry Pending Outbox Messages
            // ====================================================

            try {

                val pending = syncDao.getPendingMessages()

                if (pending.isNotEmpty()) {

                    Log.d(TAG, "Found ${pending.size} pending messages.")

                    // The loop ends at the first message for which the socket is found
                    // disconnected; the rest stay in the outbox for a later run.
                    for (msg in pending) {

                        if (!SocketManager.isConnected()) {
                            Log.w(TAG, "Socket disconnected. Stopping.")
                            break
                        }

                        Log.w(
                            TAG,
                            "Retrying message ID: ${msg.id}"
                        )

                        // Waits 100 ms between messages; delay suspends the coroutine rather than
                        // blocking the IO thread.
                        delay(100)
                    }
                }

            } catch (e: Exception) {
                Log.e(TAG, "Pending retry failed", e)
            }

            // ====================================================
            // STEP 3 — Fetch Missing Media
            // ====================================================

            try {

                val missingMediaIds =
                    syncDao.getRemoteAttachmentIds()

                if (missingMediaIds.isNotEmpty()) {

                    Log.d(
                        TAG,
                        "Downloading ${missingMediaIds.size} missing media..."
                    )

                    // Downloads run one after another, because collect suspends until each flow
                    // completes. catch turns a failed download into a log line, so the next id
                    // still runs.
                    missingMediaIds.forEach { id ->

                        networkHelper
                            .downloadAndRecoverMedia(id)
                            .catch { e ->
                                Log.e(
                                    TAG,
                                    "Media download failed for ID $id",
                                    e
                                )
                            }
                            .collect { statusMsg ->
                                Log.d(
                                    TAG,
                                    "Media sync update: $statusMsg"
                                )
                            }
                    }
                }

            } catch (e: Exception) {
                Log.e(TAG, "Media sync failed", e)
            }

            Log.d(TAG, "✅ Sync Cycle Complete")

            // The result is that of the app.ui3 sync steps (runDataSync): success only when
            // every one of them succeeds, else retry.
            runDataSync(this@DataSyncWorker)

        } catch (e: Exception) {

            Log.e(TAG, "Sync Job Failed", e)

            // runAttemptCount starts at 0, so attempts 0, 1 and 2 return retry and the fourth
            // attempt (count 3) returns failure.
            if (runAttemptCount < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds in the device's default time
     * zone. Null, unparsable or wrongly shaped input all give 0, so callers cannot tell those
     * cases apart from the epoch itself.
     */
    fun parseTimestamp(
        dateStr: String?
    ): Long {

        if (dateStr == null) return 0

        return try {

            // A new SimpleDateFormat is made per call, so no instance of that non-thread-safe
            // class is shared between callers.
            SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            )
                .parse(dateStr)?.time ?: 0

        } catch (e: Exception) {
            0
        }
    }

    /** The context the app.ui3 sync steps read prefs through. */
    val context: Context get() = applicationContext

    /** The payment channel id (GET /api/get-channel) the wallet pays through. */
    suspend fun syncCurrentAdmin(): Boolean = SyncPaymentChannel(this).run()

    /** The sign-in state is refreshed with the current user (syncCurrentUser); nothing more to do here. */
    suspend fun syncAuthenticationStatus(): Boolean = true

    /** Incoming messages after the stored cursor, then the outbox. */
    suspend fun syncChatMessages(): Boolean = coroutineScope {
        // Both jobs run even when the incoming one fails. SyncOutgoingMessages is given this
        // coroutineScope, so anything it launches there must finish before the function returns.
        val incoming = SyncIncomingMessages(this@DataSyncWorker).run()
        val outgoing = SyncOutgoingMessages(this@DataSyncWorker).run(this)
        incoming && outgoing
    }

    suspend fun syncVideos(): Boolean = VideosSyncJob(this).run()

    suspend fun syncUsers(): Boolean = UsersSyncJob(this).run()

    /** There is no ads SDK in the app: nothing to sync. */
    suspend fun syncAds(): Boolean = true

    /** Transactions, then withdrawals. */
    suspend fun syncTransactions(): Boolean {
        // Withdrawals are synced even when transactions fail; the result is true only if both
        // succeed.
        val transactions = TransactionsSyncJob(this).run()
        val withdrawals = SyncWithdrawalsTask(this).sync()
        return transactions && withdrawals
    }

    suspend fun syncPendingReadReceipts(): Boolean = PendingReadReceiptsSyncJob(this).run()

    companion object {

        private const val TAG = "DataSyncWorker"

        /** The static form SyncWithdrawalsTask calls. */
        fun parseTimestamp(worker: DataSyncWorker, dateStr: String?): Long = worker.parseTimestamp(dateStr)
    }
}
