/*
 * Runs one of four jobs chosen by taskType, using four untyped arguments whose meaning depends on
 * that value. The login job posts JSON credentials, parses the reply as JSON, stores the profile
 * in shared preferences and reports the outcome through runnables posted with runOnUiThread. The
 * two media jobs write a downloaded stream or a compressed bitmap to a file, then report success
 * or failure on the adapter's activity. The last job clears an attachment's loading state and
 * resets its view.
 */
package app.tasks2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.work.impl.WorkDatabase
import app.data.queries.SessionStore
import org.json.JSONArray as JsonArray
import org.json.JSONObject
import app.tasks.TaskRunnable
import app.ui3.AttachmentDownloadCallback
import app.ui3.DatabaseTransaction
import app.ui3.LoginResultRunnable
import app.ui3.LoginToastTask
import app.ui4.GroupChatAdapter
import app.ui4.MediaCallback
import app.ui4.BooleanDispatcher
import app.ui4.MessageAdapter
import app.ui4.MessageViewHolder
import app.ui4.TransactionRunnable
import app.ui4.UiActionRunnable
import com.mimeno.LoginActivity
import com.mimeno.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Scanner

/**
 * Each argument is cast to the type its job needs inside run, so a wrong type for the given
 * taskType fails with ClassCastException at that cast, not here.
 */
class BackgroundTask(
    private val param1: Any,
    private val param2: Any,
    private val param3: Any,
    private val param4: Any,
    private val taskType: Int
) : Runnable {

    override fun run() {
        // 1 logs in, 2 downloads media, 3 saves a bitmap, any other value resets
        // an attachment row.
        when (taskType) {
            1 -> {
                val context = param1 as LoginActivity
                val email = param2 as String
                val password = param3 as String
                val deviceModel = param4 as String

                // Declared outside the try so the finally block can disconnect even when a later
                // step throws.
                var conn: HttpURLConnection? = null
                try {
                    val url = URL(context.loginUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    conn = connection
                    connection.requestMethod = "POST"
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.doOutput = true

                    val jsonInput = JSONObject()
                    jsonInput.put("username", email)
                    jsonInput.put("password", password)
                    jsonInput.put("device_model", deviceModel)

                    val os = connection.getOutputStream()
                    val inputBytes = jsonInput.toString().toByteArray()
                    os.use {
                    os.write(inputBytes)
                    os.flush()
                    }

                    val responseCode: Int = connection.getResponseCode()

                    val scanner: Scanner
                    // Any 2xx code reads the normal stream, but only 200 saves the session below.
                    // A 201, for example, reads its body here and then falls to the else branch.
                    if (responseCode in 200..299) {
                        scanner = Scanner(connection.getInputStream())
                    } else {
                        scanner = Scanner(connection.getErrorStream())
                    }

                    val responseBody = StringBuilder()
                    // Lines are joined with no separator, which does not affect the JSON parse
                    // because line breaks between JSON tokens are only whitespace.
                    while (scanner.hasNext()) {
                        responseBody.append(scanner.nextLine())
                    }
                    scanner.close()

                    // A body that is not a JSON object throws here, which skips every UI callback
                    // below and ends in the catch block.
                    val responseJson = JSONObject(responseBody.toString())

                    // Posted for every parsed response before the status is checked, so the screen
                    // gets code 0 first and then the runnable for the specific status.
                    context.runOnUiThread(LoginResultRunnable(context, 0))

                    when (responseCode) {
                        200 -> { // HTTP 200 OK
                            val userId: Int = responseJson.getInt("userId")

                            // as? turns a missing or non-array value into null, which gives a
                            // count of 0 and stores "[]".
                            val referredUsersJson = responseJson.opt("referredUsers") as? JsonArray
                            val referralCount = if (referredUsersJson != null) referredUsersJson.length() else 0

                            val sharedPreferences = context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE)
                            val editor = sharedPreferences.edit()

                            editor.putInt("userId", userId)
                            editor.putString("name", responseJson.optString("name", ""))
                            editor.putString("email", responseJson.optString("email", ""))
                            editor.putString("phone", responseJson.optString("phoneNumber", ""))
                            editor.putString("profilePicture", responseJson.optString("profilePicture", ""))
                            // A missing or unconvertible field falls back to false here, or to 0
                            // for the next one, through the catch instead of aborting the save.
                            editor.putBoolean("isVerified", try { responseJson.getBoolean("isVerified") } catch (_: Exception) { false })
                            editor.putInt("coinCount", try { responseJson.getInt("coinCount") } catch (_: Exception) { 0 })
                            // SharedPreferences has no double type, so the balance is narrowed to
                            // Float.
                            editor.putFloat("balance", responseJson.optDouble("balance", 0.0).toFloat())
                            editor.putString("referralCode", responseJson.optString("referralCode", ""))
                            editor.putInt("referralCount", referralCount)
                            editor.putString("referredUsers", referredUsersJson?.toString() ?: "[]")
                            // Only the value 1 marks the user as banned. A 0, any other number or
                            // a missing field stores false.
                            editor.putBoolean("isBanned", (try { responseJson.getInt("is_banned") } catch (_: Exception) { 0 }) == 1)
                            // apply writes to disk asynchronously but updates the in-memory
                            // preferences at once, so reads after this line see the new values.
                            editor.apply()

                            SessionStore.saveUser(context, userId)

                            context.runOnUiThread(LoginResultRunnable(context, 1))
                        }
                        403 -> {
                            context.runOnUiThread(LoginToastTask(responseJson, context))
                        }
                        404 -> {
                            context.runOnUiThread(LoginResultRunnable(context, 2))
                        }
                        401 -> {
                            context.runOnUiThread(LoginResultRunnable(context, 3))
                        }
                        else -> {
                            // Same two values as the 403 branch, passed to LoginToastTask in the
                            // opposite order.
                            context.runOnUiThread(LoginToastTask(context, responseJson))
                        }
                    }

                    connection.disconnect()
                } catch (e: Exception) {
                    // Network, stream, JSON and cast failures inside the try all end here, and the
                    // exception is handed to the posted runnable.
                    context.runOnUiThread(TaskRunnable(24, context, e))
                }
                finally { conn?.disconnect() }
            }
            2 -> {
                val mediaUrl = param1 as String
                val adapter = param2 as GroupChatAdapter
                val currentActivity = adapter.activity
                val mediaFile = param3 as File
                val callback = param4 as MediaCallback

                try {
                    val url = URL(mediaUrl)
                    val connection = url.openConnection()
                    // A generic URLConnection is used, so any scheme the platform supports can be
                    // read. The stream is copied straight into mediaFile and replaces its old
                    // content.
                    connection.connect()

                    connection.getInputStream().use { input ->
                        FileOutputStream(mediaFile).use { output ->
                            input.copyTo(output)
                        }
                    }

                    // Code 0 is posted only after both streams close. Any exception, including a
                    // failed open or copy, posts 1 instead.
                    currentActivity.runOnUiThread(BooleanDispatcher(callback, 0))
                } catch (e: Exception) {
                    e.printStackTrace()
                    currentActivity.runOnUiThread(BooleanDispatcher(callback, 1))
                }
            }
            3 -> {
                val mediaFile = param1 as File
                val chatAdapter = param2 as GroupChatAdapter
                val currentActivity = chatAdapter.activity
                val bitmap = param3 as Bitmap
                val callback = param4 as AttachmentDownloadCallback

                try {
                    // Quality 100 is the highest JPEG setting. The stream is closed before the
                    // success runnable receives the file.
                    FileOutputStream(mediaFile).use { outputStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    }
                    currentActivity.runOnUiThread(UiActionRunnable(0, callback, mediaFile))
                } catch (e: IOException) {
                    e.printStackTrace()
                    currentActivity.runOnUiThread(TransactionRunnable(callback, 1))
                }
            }
            else -> {
                val activity = param1 as Activity
                val messageAdapter = param2 as MessageAdapter
                val messageId = param3 as String
                val holder = param4 as MessageViewHolder

                // The loading set and the view are touched only while the activity is still alive.
                // Otherwise this job does nothing.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    // Removing an id that is not present changes nothing.
                    messageAdapter.loadingAttachments.remove(messageId)

                    holder.progressBar?.visibility = View.GONE
                    holder.imageView.setImageResource(R.drawable.ic_download)
                }
            }
        }
    }
}
