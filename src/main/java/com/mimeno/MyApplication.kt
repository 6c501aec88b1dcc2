/*
 * The application class. At process start it reads the stored user id, creates the high-importance
 * chat_messages notification channel on API 26 and above, initialises SocketManager and calls
 * resetOnlineStatus in the background. It then calls startSession if a user id was stored.
 * startSession connects the socket, records the current user, requests the FCM token, adds the
 * process lifecycle observer and posts the deferred task, and is guarded to run once per process.
 * It also supplies WorkManager's configuration for on-demand start, and on onTerminate disconnects
 * the socket for SessionStore's current user.
 */
package com.mimeno

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessaging
import com.mimeno.network.SocketManager
import helpers.ContextHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import messaging.FcmTokenListener
import observers.AppLifecycleObserver
import app.data.queries.SessionStore
import tasks.DeferredTask
import androidx.work.Configuration
import observers.ProcessLifecycleStart

class MyApplication : Application(), Configuration.Provider {

    companion object {

        /**
         * A process-wide scope on Dispatchers.IO. SupervisorJob keeps one failing child from
         * cancelling the others, and nothing here ever cancels the scope.
         */
        @JvmField
        val applicationScope =
            CoroutineScope(
                SupervisorJob() + Dispatchers.IO
            )

        /**
         * Volatile, so a write on the main thread is seen by other threads; null means no
         * signed-in user.
         */
        @Volatile
        var currentUserId: Int? = null

        /**
         * Assigned first thing in onCreate; reading it before then throws.
         */
        lateinit var prefs: SharedPreferences
    }

    private val mainHandler =
        Handler(Looper.getMainLooper())

    private val deferredTask =
        DeferredTask(4, this)

    override fun onCreate() {
        super.onCreate()

        // What the libraries' manifest entries would start (there is no manifest merging here).
        ProcessLifecycleStart.init(this)

        prefs =
            getSharedPreferences(
                "kenearn_prefs",
                MODE_PRIVATE
            )

        // The stored value -1, which is also the default when the key is absent, becomes null.
        currentUserId =
            prefs
                ?.getInt(
                    "current_user_id",
                    -1
                )
                ?.takeIf {
                    it != -1
                }

        val notificationManager =
            applicationContext.getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager

        // Notification channels exist only from API 26 (O).
        if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.O
        ) {

            val channel =
                NotificationChannel(
                    "chat_messages",
                    "Messages",
                    NotificationManager.IMPORTANCE_HIGH
                )

            channel.lockscreenVisibility =
                Notification.VISIBILITY_PUBLIC

            channel.importance =
                NotificationManager.IMPORTANCE_HIGH

            channel.enableVibration(
                true
            )

            // The pattern is: no delay, 300 ms on, 200 ms off, 300 ms on.
            channel.vibrationPattern =
                longArrayOf(0L, 300L, 200L, 300L)

            channel.setShowBadge(
                true
            )

            notificationManager
                .createNotificationChannel(
                    channel
                )
        }

        // Initialised here, before startSession calls SocketManager.connect.
        SocketManager.init(applicationContext)

        val roomDb =
            AppDatabase.getDatabase(applicationContext)

        roomDb.userDao()

        val contextHelper =
            ContextHelper(applicationContext, 3)

        // Launched on the IO scope so onCreate does not wait for it; it may still be running when
        // startSession connects the socket.
        applicationScope.launch {
            contextHelper.resetOnlineStatus()
        }

        currentUserId?.let { startSession(it) }
    }

    /** True once [startSession] has run in this process. */
    private var sessionStarted = false

    /**
     * Starts the signed-in user's session, once per process: at start with a stored user, or after a
     * successful login (SessionStore.saveUser). Runs on the main thread.
     */
    fun startSession(id: Int) {
        // The flag is not synchronized, so the once-per-process guard depends on every call
        // arriving on the main thread.
        if (sessionStarted) return
        sessionStarted = true
        currentUserId = id
        id.let { userId ->

            Log.d(
                "MyApplication",
                "App started → reconnecting socket for user $userId"
            )

            SocketManager.connect(
                userId.toString()
            )

            SessionStore.saveCurrentUser(
                applicationContext,
                userId
            )

            FirebaseMessaging
                .getInstance()
                .token
                .addOnCompleteListener(
                    FcmTokenListener(
                        userId,
                        this@MyApplication
                    )
                )

            ProcessLifecycleOwner.get().lifecycle.addObserver(
                AppLifecycleObserver(this)
            )

            // Posting queues the task on the main looper, so when startSession is called from
            // onCreate the task runs only after onCreate returns.
            mainHandler.post(
                deferredTask
            )
        }
    }

    /**
     * The platform calls onTerminate only in emulated process environments, not on production
     * devices.
     */
    override fun onTerminate() {
        super.onTerminate()

        SessionStore.getCurrentUserId()
            ?.let { userId ->

                Log.d(
                    "MyApplication",
                    "🛑 App terminated → sending userOffline"
                )

                SocketManager.disconnect(
                    userId.toString()
                )
            }
    }

    /** WorkManager starts on demand with this configuration. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
