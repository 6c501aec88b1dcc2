package com.mimeno.models

/** One message the server kept while the user was offline (missed-messages body item). */
data class MissedMessageModel(
    val content: String,
    val senderId: String,
    val sentAt: Long?,
    val timestamp: Long,
    val serverId: String? = null
)
