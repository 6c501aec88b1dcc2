package app.tasks

import I0.w_2
import J0.H_2
import J0.e
import J0.s_2
import R0.f_2
import R0.u_2
import Y.g_2
import Y.q_2
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import app.chats.UiRunnable
import app.dialogs.DialogAction
import app.ui.BackgroundAction
import app.ui.JsWebView
import com.mimeno.AccountActivity
import com.mimeno.RequestResetActivity
import com.mimeno.network.SocketManager
import d5.P_2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Scanner
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger
import app.data.queries.A_2
import p4.p_2
import retrofit2.Callback

/**
 * Runnable that performs one of several deferred tasks, selected by [type],
 * on the three stored arguments.
 */
class TaskRunner : Runnable {
    /**
     * Selects the branch in run(). Any value outside 0..14 falls through to the last branch.
     */
    val type: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(scheduler: D1.b_2, transportContext: y1.i_2, listener: o3.b_2, event: y1.h) {
        // The listener argument is not stored, and this form always runs as type 1.
        type = 1
        first = scheduler
        second = transportContext
        third = event
    }

    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The block is stored through a cast to q4.j_2, and run() casts it back to p4.a_2 before
     * calling it.
     */
    constructor(cancelled: AtomicBoolean, completer: t.i_2<Any?>, block: p4.a_2<*>) {
        type = 3
        first = cancelled
        second = completer
        third = block as q4.j_2<*>
    }

    private fun loadFontProvider() {
        val emojiCompat = first as T1.b_2
        val loaderCallback = second as T1.a_2
        val workerExecutor = third as ThreadPoolExecutor
        try {
            val result: g_2 = f_2.h(emojiCompat.c)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            val loader = result.b as Y.j_2 as q_2
            // The executor is assigned under the loader's own lock.
            synchronized(loader.e_2) {
                loader.g = workerExecutor
            }
            (result.b as Y.j_2).a(Y.m_2(loaderCallback, workerExecutor))
            return
        } catch (t: Throwable) {
            // On any failure the callback gets the error, and the executor is shut down so it
            // accepts no further tasks.
            loaderCallback.D(t)
            workerExecutor.shutdown()
            return
        }
    }

    override fun run() {
        if (type == 0) {
            SocketManager.notifyMessageStatus(
                first as p_2,
                second as String,
                third as String
            )
        } else if (type == 1) {
            val scheduler = first as D1.b_2
            val transportContext = second as y1.i_2
            val backendName = transportContext.a
            val event = third as y1.h
            val logger: Logger = D1.b_2.f
            try {
                val backend = scheduler.c.a(backendName)
                if (backend == null) {
                    val message = "Transport backend '$backendName' is not registered"
                    logger.warning(message)
                    IllegalArgumentException(message)
                } else {
                    val decorated = (backend as w1.c_2).a(event)
                    val guard = scheduler.e
                    val task = D1.a_2(scheduler, transportContext, decorated, 0)
                    (guard as F1.i_2).v(task)
                }
            } catch (ex: Exception) {
                // Scheduling errors are only logged and never rethrown, so run() returns normally.
                logger.warning("Error scheduling event " + ex.message)
            }
        } else if (type == 2) {
            val cancelled = first as AtomicBoolean
            val completer = second as t.i_2<Any?>
            val action = third as BackgroundAction
            // The cancel flag is read once before the work starts. If it is already set, this
            // runner never completes the completer.
            if (!cancelled.get()) {
                try {
                    action.call()
                    // The result of call() is discarded, so success always completes with null.
                    completer.a(null)
                } catch (th: Throwable) {
                    completer.b(th)
                }
            }
        } else if (type == 3) {
            val cancelled = first as AtomicBoolean
            val completer = second as t.i_2<Any?>
            val block = third as q4.j_2<*>
            if (!cancelled.get()) {
                try {
                    completer.a((block as p4.a_2<*>).c())
                } catch (th2: Throwable) {
                    completer.b(th2)
                }
            }
        } else if (type == 4) {
            val store = first as e
            val completer = second as t.l_2<*>
            val workName = third as H_2
            // Reschedule unless the future reports otherwise.
            var z = true
            try {
                z = completer.c.get() as Boolean
            } catch (unused: InterruptedException) {
            } catch (unused: ExecutionException) {
            }
            // The map update and the listener callbacks both happen under store.k. Listeners
            // therefore run while the lock is held.
            synchronized(store.k) {
                val generationalId = f_2.l(workName.a_3)
                val workSpecId = generationalId.a
                // The entry is removed only if it is still this same workName instance. A newer
                // entry for the same id stays.
                if (store.d(workSpecId) === workName) {
                    store.b(workSpecId)
                }
                w_2.e().a(
                    e.l,
                    e::class.java.simpleName + " " + workSpecId + " executed; reschedule = " + z
                )
                for (listener in store.j) {
                    (listener as J0.b_2).d(generationalId, z)
                }
            }
        } else if (type == 5) {
            val owner = first as u_2
            val token = second as J0.k_2
            val extras = third as I0.l_2
            (owner.c as e).h(token, extras)
        } else if (type == 6) {
            (first as JsWebView).loadUrl(
                "javascript:" + (second as String) + "(" +
                        c4.k_2.M(third as ArrayList<*>, ",", null, null, null, 62) + ")"
            )
        } else if (type == 7) {
            val db = first as WorkDatabase
            val workName = second as String
            val workManager = third as s_2

            val dao = db.C()
            val sql = "SELECT id FROM workspec WHERE state NOT IN " +
                    "(2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)"
            // The second argument is the parameter count, and M binds the name to parameter 1.
            val acquire = app.data.queries.H_2.a(sql, 1)
            acquire.M(workName, 1)

            val roomDatabase: A_2 = dao.a_3
            roomDatabase.b()
            val query: Cursor = a.a_2.A(roomDatabase, acquire, false)
            val ids: ArrayList<String?>

            // The finally block closes the cursor and releases the statement even if reading a row
            // throws.
            ids = try {
                val list = ArrayList<String?>(query.count)
                while (query.moveToNext()) {
                    list.add(query.getString(0))
                }
                list
            } finally {
                query.close()
                acquire.o()
            }

            // Ids are handed on only after the cursor is closed.
            for (id in ids) {
                S0.h.a(workManager, id)
            }
        } else if (type == 8) {
            loadFontProvider()
        } else if (type == 9) {
            val controller = first as d0.j_2
            val view = second as View
            val animationInfo: d0.f_2 = third as d0.e
            // The view transition must end before animationInfo.d() runs.
            controller.a.endViewTransition(view)
            animationInfo.d()
        } else if (type == 10) {
            val holder = first as R0.l_2
            val callback = second as Callback<Any?>
            val response = third as P_2<Any?>
            val call = holder.d as d5.l_2<Any?>
            // A call cancelled after the response arrived is still reported as a failure with
            // IOException("Canceled").
            if (call.c.isCanceled()) {
                callback.onFailure(call, IOException("Canceled"))
            } else {
                callback.onResponse(call, response)
            }
        } else if (type == 11) {
            val holder = first as R0.l_2
            val callback = second as Callback<Any?>
            val error = third as Throwable
            callback.onFailure(holder.d as d5.l_2<Any?>, error)
        } else if (type == 12) {
            val receiver = first as i3.g_2
            val intent = second as Intent
            val callback = third as d2.h<Any?>
            try {
                receiver.b(intent)
            } finally {
                // The callback is called even when the receiver throws.
                callback.a(null)
            }
        } else if (type == 13) {
            val statusView = first as TextView?
            val dialog = second as AlertDialog
            val context = third as Context
            // With a null statusView the text update is skipped, but the delayed task is still
            // posted.
            statusView?.setText("Verifying payment...")
            // Posts task 26 on the main looper after 4000 ms, or 4 seconds.
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(26, dialog, context), 4000L)
        } else if (type == 14) {
            val activity = first as RequestResetActivity
            val username = second as String
            val fcmToken = third as String?
            try {
                // This opens a blocking connection and writes and reads on the current thread, so
                // it must not run on the main thread.
                val connection = URL(activity.forgotPasswordUrl).openConnection() as HttpURLConnection
                connection.setRequestMethod("POST")
                connection.setRequestProperty(
                    "Content-Type",
                    "application/json"
                )
                connection.setDoOutput(true)

                val jsonParam = c5.c_2()
                jsonParam.j(username, "username")
                // A null token is replaced with c5.c_2.b, so the key is always written.
                jsonParam.j(fcmToken ?: c5.c_2.b, "fcm_token")
                Log.d("RequestBody", jsonParam.toString())

                val os = connection.getOutputStream()
                val input = jsonParam.toString().toByteArray(x4.a_2.a)
                os.write(input)
                os.flush()

                val responseCode = connection.getResponseCode()
                val stream =
                    if (responseCode !in 200..299) connection.getErrorStream()
                    else connection.inputStream
                val s = Scanner(stream)
                val response = StringBuilder()
                // Lines are joined without separators, so a multi-line body becomes one line.
                while (s.hasNext()) {
                    response.append(s.nextLine())
                }
                s.close()

                val responseObj = c5.c_2(response.toString())
                Log.d("ServerResponse", responseObj.toString())

                activity.runOnUiThread(UiRunnable(activity, responseObj, responseCode))
                connection.disconnect()
            } catch (ex: Exception) {
                Log.e("RequestError", ex.toString())
                activity.runOnUiThread(TaskRunnable(29, activity, ex))
            }
        } else {
            // This handles every type not matched above, including negative values.
            val statusView = first as TextView?
            val dialog = second as AlertDialog
            val activity = third as AccountActivity
            statusView?.setText("Verifying payment...")
            Handler(Looper.getMainLooper()).postDelayed(DialogAction(1, dialog, activity), 4000L)
        }
    }
}
