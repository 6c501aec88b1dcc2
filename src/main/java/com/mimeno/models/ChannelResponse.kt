package com.mimeno.models

/**
 * Nothing ties channel_id to success, so null-check it even when success is true.
 * payment_auth is the payment provider's Basic credentials (base64), kept on the server and
 * handed to the app with the channel, so they are not built into the app.
 */
data class ChannelResponse(
    val success: Boolean,
    val channel_id: String?,
    val payment_auth: String? = null
)
