/*
 * Runs a chat UI reaction picked by kind: kind 2 scrolls to the newest message, and kinds 0, 1 and
 * every other value show a short toast.
 */
package app.account

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.views.ChatViews

class ChatFeedbackRunnable(private val holder: ChatViews,private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> Toast.makeText(holder.recyclerView.context,"Cannot send empty message",Toast.LENGTH_SHORT).show()
            1 -> Toast.makeText(holder.recyclerView.context,"Invalid user. Please log in again.",Toast.LENGTH_SHORT).show()
            2 -> {
                val lastVisible = (holder.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 10 messages, a last visible position of 8 or 9 scrolls to 9, and -1
                // (nothing laid out yet) also scrolls.
                if (lastVisible == -1 || lastVisible >= holder.adapter.messages.size - 2)
                    holder.recyclerView.scrollToPosition(holder.adapter.messages.size - 1)
            }

            else -> Toast.makeText(holder.recyclerView.context,"Message sent",Toast.LENGTH_SHORT).show()
        }
    }
}
