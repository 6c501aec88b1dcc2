package com.mimeno.models

// WHY: This represents the server response carrying a single group message.
data class GroupMessageResponse(
    val success: Boolean,
    val message: String,
    val data: GroupMessage? // The message object returned by the server
)
