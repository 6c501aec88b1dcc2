package notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.mimeno.AppDatabase
import com.mimeno.MainActivity
import com.mimeno.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Posts an incoming message on the "chat_messages" channel that MyApplication creates, titled with
 * the sender's name; a tap opens the sender's chat through MainActivity's chat link.
 */
object NotificationUtils {

    @JvmStatic
    fun sendNotification(context: Context, senderId: String, text: String, type: String, extra: String?) {
        // The sender's chat link (home/chat/<id>), which MainActivity.handleDeepLink opens.
        val link = Uri.Builder().scheme("https").authority(context.packageName)
            .appendPath("home").appendPath("chat").appendPath(senderId).build()
        val launch = Intent(Intent.ACTION_VIEW, link, context, MainActivity::class.java)
        val pending = PendingIntent.getActivity(
            context, senderId.hashCode(), launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The title is the sender's name as the local users table holds it (read off the main
        // thread), or the sender's id while that user is not stored yet.
        MyApplication.applicationScope.launch {
            val sender = AppDatabase.getDatabase(context).userDao().getUserById(senderId)
            withContext(Dispatchers.Main) {
                val notification = NotificationCompat.Builder(context, "chat_messages")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(sender?.name ?: senderId)
                    .setContentText(text)
                    .setAutoCancel(true)
                    .setContentIntent(pending)
                    .build()
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.notify(senderId.hashCode(), notification)
            }
        }
    }
}
