package app.account

import app.chats.MessageHelper
import app.chats.ChatTextUtils
import com.mimeno.models.Message

suspend fun MessageHelper.uploadProgressCoroutine(message: Message, progress: Int) {
    // Progress is written into the status text, and each update overwrites the saved status.
    repository.saveMessageAsync(message.copy(status = ChatTextUtils.formatProgress(progress, "uploading (", "%)")))
}
