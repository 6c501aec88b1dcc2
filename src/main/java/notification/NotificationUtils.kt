package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat

/**
 * Posts an incoming message on the "chat_messages" channel that MyApplication creates; a tap opens
 * the app at its launcher.
 */
object NotificationUtils {

    @JvmStatic
    fun sendNotification(context: Context, senderId: String, text: String, type: String, extra: String?) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent().setPackage(context.packageName)
        launch.putExtra("type", type).putExtra("senderId", senderId)
        val pending = PendingIntent.getActivity(
            context, senderId.hashCode(), launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, "chat_messages")
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(senderId)
            .setContentText(text)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(senderId.hashCode(), notification)
    }
}
