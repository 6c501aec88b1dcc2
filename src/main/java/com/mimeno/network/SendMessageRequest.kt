package com.mimeno.network

import com.google.gson.annotations.SerializedName

/**
 * Request body for sending a new message.
 */
data class SendMessageRequest(
    @SerializedName("receiver_id")
    val receiverId: String,
    @SerializedName("message")
    val message: String
)
