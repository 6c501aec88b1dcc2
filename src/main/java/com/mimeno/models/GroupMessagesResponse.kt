/*
 * Holds a group-message reply: success flag, messages, optional text and count.
 */
package com.mimeno.models

data class GroupMessagesResponse(
    val success: Boolean,
    val messages: List<GroupMessage>,
    val message: String?,
    val count: Int
)
