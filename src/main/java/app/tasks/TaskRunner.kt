/*
 * Runs one of three deferred jobs chosen by the type code, reading its inputs from three untyped
 * fields whose runtime types must match the casts in each branch. Type 13 and every other value
 * set a status text and post a follow-up job to the main looper after four seconds; they differ
 * only in the posted job and the third argument's type. Type 14 sends a username and token as JSON
 * to a reset URL, blocking the calling thread, and hands the parsed reply or the exception back
 * through runOnUiThread.
 */
package app.tasks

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
import com.mimeno.AccountActivity
import com.mimeno.RequestResetActivity
import com.mimeno.network.SocketManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Scanner
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Logger
import retrofit2.Callback
import org.json.JSONObject

/**
 * Runnable that performs one of several deferred tasks, selected by [type],
 * on the three stored arguments.
 */
class TaskRunner : Runnable {
    /**
     * Selects the branch in run(). Any value other than 13 and 14 falls through to the last branch.
     */
    val type: Int
    /**
     * The meaning and required type of each argument depend on type; a wrong type fails with
     * ClassCastException when run() casts it.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    override fun run() {
        if (type == 13) {
            // A null status view is allowed; only the text update is skipped.
            val statusView = first as TextView?
            val dialog = second as AlertDialog
            val context = third as Context
            statusView?.setText("Verifying payment...")
            // The handler is bound to the main looper, so the follow-up runs on the UI thread 4000
            // ms later, whatever thread ran this.
            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(26, dialog, context), 4000L)
        } else if (type == 14) {
            val activity = first as RequestResetActivity
            val username = second as String
            val fcmToken = third as String?
            var conn: HttpURLConnection? = null
            try {
                val connection = URL(activity.forgotPasswordUrl).openConnection() as HttpURLConnection
                conn = connection
                connection.setRequestMethod("POST")
                connection.setRequestProperty(
                    "Content-Type",
                    "application/json"
                )
                connection.setDoOutput(true)

                val jsonParam = JSONObject()
                jsonParam.put("username", username)
                // A null token is replaced with JSONObject.NULL, so the key is always written.
                jsonParam.put("fcm_token", fcmToken ?: JSONObject.NULL)
                Log.d("RequestBody", jsonParam.toString())

                val os = connection.getOutputStream()
                val input = jsonParam.toString().toByteArray(Charsets.UTF_8)
                // The stream is closed once the body is written and flushed, before the response
                // code is read.
                os.use {
                os.write(input)
                os.flush()
                }

                val responseCode = connection.getResponseCode()
                // Any status outside 200..299, such as 404, reads the error body instead, and that
                // code is still passed on to the UI.
                val stream =
                    if (responseCode !in 200..299) connection.getErrorStream()
                    else connection.inputStream
                val scanner = Scanner(stream)
                val response = StringBuilder()
                // nextLine drops line breaks, so a multi-line reply is joined into one string
                // before parsing.
                while (scanner.hasNext()) {
                    response.append(scanner.nextLine())
                }
                scanner.close()

                // A body that is not a JSON object throws JSONException, which reaches the catch
                // branch like a network failure.
                val responseObj = JSONObject(response.toString())
                Log.d("ServerResponse", responseObj.toString())

                activity.runOnUiThread(UiRunnable(activity, responseObj, responseCode))
                connection.disconnect()
            } catch (ex: Exception) {
                Log.e("RequestError", ex.toString())
                // Failures of every kind are reported on the UI thread together with the
                // exception.
                activity.runOnUiThread(TaskRunnable(29, activity, ex))
            }
            finally { conn?.disconnect() }
        } else {
            val statusView = first as TextView?
            val dialog = second as AlertDialog
            val activity = third as AccountActivity
            statusView?.setText("Verifying payment...")
            // This is the same delayed flow as type 13, but the follow-up gets the dialog and an
            // AccountActivity.
            Handler(Looper.getMainLooper()).postDelayed(DialogAction(1, dialog, activity), 4000L)
        }
    }
}
