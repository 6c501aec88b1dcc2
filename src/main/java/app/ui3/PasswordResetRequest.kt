/*
 * Posts the reset token and new password as JSON to the activity's reset URL and parses the reply
 * as JSON. The parsed body and status code go to ResetPasswordCoroutine on the main thread, and
 * any exception goes to ResetPasswordFailure instead.
 */
package app.ui3

import com.mimeno.ResetPasswordActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

import java.net.HttpURLConnection
import java.net.URL

suspend fun CoroutineScope.requestPasswordReset(
    activity: ResetPasswordActivity,
    token: String,
    newPassword: String
) {
    // This is declared outside the try so the finally block can disconnect even if an exception is
    // thrown after the connection opens.
    var conn: HttpURLConnection? = null
    try {
        val url = URL(activity.resetUrl)
        val connection = url.openConnection() as HttpURLConnection
        conn = connection
        connection.apply {
            requestMethod = "POST"
            setRequestProperty("Content-Type", "application/json")
            doOutput = true
        }

        val json = JSONObject().apply {
            put("token", token)
            put("newPassword", newPassword)
        }

        val outputStream = connection.outputStream
        outputStream.use {
        outputStream.write(json.toString().toByteArray())
        outputStream.flush()
        outputStream.close()
        }

        val responseCode = connection.responseCode
        // Non-2xx replies are read from errorStream so a server error body still reaches the
        // parser; if that stream is null, the resulting exception takes the failure path.
        val responseStream = if (responseCode in 200..299) {
            connection.inputStream
        } else {
            connection.errorStream
        }

        val response = responseStream.bufferedReader().use { it.readText() }
        // A reply that is not a JSON object throws here, which sends even a 2xx response to
        // ResetPasswordFailure.
        val responseJson = JSONObject(response)

        withContext(Dispatchers.Main) {
            ResetPasswordCoroutine(
                activity,
                responseJson,
                responseCode,
                null
            ).invoke(this, null)
        }

        connection.disconnect()
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            ResetPasswordFailure(activity, e, null).invoke(this, null)
        }
    }
    finally { conn?.disconnect() }
}
