package com.mimeno.network

/**
 * Response body after attempting to send a message.
 */
data class SendMessageResponse(
    val success: Boolean,
    val serverId: String?,
    val message: String?
)
