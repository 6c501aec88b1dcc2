/*
 * Handles long presses in two modes chosen by type. A nonzero type toggles selection of the
 * pressed message in a MessageAdapter. Zero copies a TextView's text to the clipboard and shows a
 * toast.
 */
package app.ui4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.mimeno.R

/**
 * first and second are untyped; their expected classes depend on type, and a mismatch throws
 * ClassCastException only when the long press happens.
 */
class LongClickListener(
    val type: Int,
    val first: Any,
    val second: Any
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        when {
            type != 0 -> {
                val viewHolder = first as MessageViewHolder
                val adapter = second as MessageAdapter
                val position = viewHolder.getBindingAdapterPosition()
                // RecyclerView reports -1 while the row has no adapter position, for example
                // during removal; the press is then ignored but still consumed.
                val safePosition = if (position == -1) null else position
                if (safePosition != null) {
                    val rawItem = adapter.messages[safePosition]
                    (rawItem as? MessageItem)?.let { item ->
                        item.message?.let { adapter.toggleSelection(it) }
                    }
                }
                // Returning true in both modes marks the long click as consumed.
                return true
            }
            else -> {
                val context = first as Context
                val textView = second as TextView
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The first argument is only the clip's label; the copied content is the
                // TextView's current text.
                val clip = ClipData.newPlainText("MPESA Number", textView.text.toString())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, context.getString(R.string.mpesa_copied), Toast.LENGTH_SHORT).show()
                return true
            }
        }
    }
}
