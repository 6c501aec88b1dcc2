/*
 * Summarises one chat with its last message and time; only the first six fields are required, and
 * the rest default to null, false or 0.
 */
package com.mimeno.models

data class RecentChat(
    val chatId: String,
    val type: ChatType,
    val name: String,
    val imageUrl: String?,
    val lastMessage: String,
    val timestamp: Long,
    val lastSeenTimestamp: Long? = null,
    val isVerified: Boolean = false,
    val isOnline: Boolean = false,
    val lastMessageStatus: String? = null,
    val lastMessageSenderId: Int? = null,
    val unreadCount: Int = 0
)
