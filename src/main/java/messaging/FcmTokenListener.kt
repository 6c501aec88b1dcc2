package messaging

import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.mimeno.network.SocketManager

/**
 * Receives the push token at start: keeps it in "kenearn_prefs" (SocketManager sends it again on
 * every connect) and sends it with the device's details over the socket now.
 */
class FcmTokenListener(private val userId: Int, private val app: Application) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) {
            Log.w("MyApplication", "FCM token failed: ${task.exception?.message}")
            return
        }
        val token = task.result ?: return
        val prefs = app.getSharedPreferences("kenearn_prefs", Context.MODE_PRIVATE)
        prefs.edit().putString("fcmToken", token).apply()
        val androidId = prefs.getString("androidId", null)
            ?: Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown_id"
        SocketManager.sendFcmTokenWithDeviceInfo(
            userId.toString(),
            token,
            "${Build.MODEL} | AndroidID:$androidId",
            Build.BRAND,
            Build.MANUFACTURER,
            Build.VERSION.RELEASE
        )
    }
}
