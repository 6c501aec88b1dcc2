package com.mimeno.models

/**
 * Nothing ties channel_id to success, so null-check it even when success is true.
 */
data class ChannelResponse(
    val success: Boolean,
    val channel_id: String?
)
