/*
 * Handles selection-mode menu actions and picked attachments for ChatBoxActivity. As a Toolbar
 * menu listener it marks the selected messages read in background coroutines, copies their text to
 * the clipboard, or asks for confirmation before blocking. As an activity-result callback it
 * forwards a picked Uri to the attachment preview, with mode deciding the attachment type.
 */
package app.ui3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.MenuItem
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import com.mimeno.ChatBoxActivity
import com.mimeno.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as d1_2

class ChatMenuHandler(
    private val activity: ChatBoxActivity,
    private val mode: Int
) : d1_2, ActivityResultCallback<Uri?>
{

    /* ---------- Picked attachment ---------- */
    override fun onActivityResult(uri: Uri?)
    {
        // mode 1 means image, 2 means video and any other value means document; a null Uri does
        // nothing.
        when (mode) {
            1 ->
                uri?.let { activity.showAttachmentPreview(it, "image") }

            2 ->
                uri?.let { activity.showAttachmentPreview(it, "video") }

            else ->
                uri?.let { activity.showAttachmentPreview(it, "document") }
        }
    }

    /* ---------- Menu Item Handling ---------- */
    override fun onMenuItemClick(item: MenuItem): Boolean
    {
        // Returns true for the handled ids and false for any other, so other handlers can still
        // process them.
        return when (item.itemId) {
            R.id.action_mark_read -> {
                // toList iterates a copy of the selection, and each launched job captures its own
                // message, so clearing the selection right after does not affect them.
                for (message in activity.messageAdapter.selectedMessages.toList()) {
                    val helper = activity.messageHelper
                    helper.scope.launch(Dispatchers.IO) {
                        helper.markAsRead(message)
                    }
                }
                activity.messageAdapter.removeSelectedMessages()
                activity.updateSelectionActionBar()
                true
            }

            R.id.action_copy -> {
                // Selected message texts are joined one per line, so "hi" and "ok" become
                // "hi\nok".
                val texts = activity.messageAdapter.selectedMessages.toList()
                    .joinToString("\n") { it.message }

                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("Copied Messages", texts)
                )

                activity.messageAdapter.removeSelectedMessages()
                activity.updateSelectionActionBar()
                true
            }

            R.id.action_block -> {
                AlertDialog.Builder(activity).run {
                    setTitle("Block User")
                    setMessage("Are you sure you want to block this user?")
                    // Blocking starts only when the positive button is pressed, through
                    // ChatAttachmentDialogListener; Cancel just dismisses the dialog.
                    setPositiveButton("Block", ChatAttachmentDialogListener(activity, 1))
                    setNegativeButton("Cancel", null)
                    show()
                }
                true
            }


            else -> false
        }
    }
}
