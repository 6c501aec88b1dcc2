/*
 * Posts the registration fields as a JSON body to the activity's registerUrl and hands the parsed
 * JSON reply, or any exception, to the activity's UI thread through TaskRunnable. run() blocks on
 * network I/O, so it must be called off the main thread, where Android throws
 * NetworkOnMainThreadException.
 */
package app.ui3

import org.json.JSONObject
import app.tasks.TaskRunnable
import com.mimeno.RegisterActivity
import java.net.HttpURLConnection
import java.net.URL
import java.util.Scanner

class RegisterRequest (
    private val activity: RegisterActivity,
    private val fullname: String,
    private val nickname: String,
    private val phone: String,
    private val email: String,
    private val password: String,
    private val referralCode: String
) : Runnable
{
    override fun run()
    {
        var conn: HttpURLConnection? = null
        try {
            val url = URL(activity.registerUrl)
            val connection = url.openConnection() as HttpURLConnection
            conn = connection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.doOutput = true

            // Create JSON body
            val body = JSONObject()
            body.put("fullname", fullname)
            body.put("nickname", nickname)
            body.put("phone", phone)
            body.put("email", email)
            body.put("password", password)
            body.put("referral_code", referralCode)

            // Write body to request
            val os = connection.outputStream
            os.use {
            os.write(body.toString().toByteArray(Charsets.UTF_8))
            os.flush()
            os.close()
            }

            // Read response
            val code = connection.responseCode
            // Codes 200 to 299 read the normal stream; any other code reads the error body, so a
            // server rejection still reaches the UI as parsed JSON. If there is no error body, the
            // exception path reports it.
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val scanner = Scanner(stream)
            val responseBuilder = StringBuilder()
            while (scanner.hasNext()) {
                // Lines are joined without separators, which JSON tolerates because newlines are
                // only whitespace between tokens.
                responseBuilder.append(scanner.nextLine())
            }
            scanner.close()

            // A body that is not valid JSON throws JSONException, which the catch reports in the
            // same way as a network failure.
            val jsonResponse = JSONObject(responseBuilder.toString())
            activity.runOnUiThread(TaskRunnable(27, activity, jsonResponse))

            connection.disconnect()
        } catch (e: Exception) {
            activity.runOnUiThread(TaskRunnable(28, activity, e))
        }
        finally { conn?.disconnect() }
    }
}
