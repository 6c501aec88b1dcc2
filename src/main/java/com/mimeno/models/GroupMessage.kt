package com.mimeno.models

import java.util.Date

// WHY: This represents a single message in the group chat.
data class GroupMessage(
    var id: Int = 0,
    var group_id: Int = 0,
    var sender_id: Int = 0,
    var content: String? = null, // The actual text of the message
    var created_at: Date? = null, // When the message was sent
    var fileSize: String? = null,
    var attachment_path: String? = null,
    var attachment_type: String? = null,
    var attachment_name: String? = null,

    // Delivery status of the message.
    var status: String = "SENT",
    var is_read: Boolean = false, // Whether the message has been read

    // How many times sending this message has been retried.
    var retry_count: Int = 0,

    // Whether the attachment has been saved locally.
    var isDownloaded: Boolean = false,
    var localFilePath: String? = null
){
    /**
     * Only the path decides; a name or type without a path does not count as an attachment.
     */
    fun hasAttachment(): Boolean {
        return !attachment_path.isNullOrEmpty()
    }

    fun getFileExtension(): String {
        val name = attachment_name
        return if (!name.isNullOrEmpty()) {
            val dotIndex = name.lastIndexOf('.')
            // Requiring the dot past index 0 gives "" for ".env"; "Photo.JPG" gives "jpg" and
            // "file." gives "".
            if (dotIndex > 0) {
                name.substring(dotIndex + 1).lowercase()
            } else {
                ""
            }
        } else {
            ""
        }
    }

}
