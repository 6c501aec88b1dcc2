/*
 * Models one message between a sender id and a receiver id; Gson maps each field to its snake_case
 * key, and both attachment fields default to null.
 */
package com.mimeno.models

import com.google.gson.annotations.SerializedName as b_2

data class Message(
    val id: Int = 0,
    
    @b_2("server_id")
    var serverId: String?,
    
    @b_2("sender_id")
    val senderId: Int,
    
    @b_2("receiver_id")
    val receiverId: Int,
    
    @b_2("message")
    val message: String,
    
    @b_2("timestamp")
    var timestamp: Long,
    
    @b_2("sent_at")
    var sentAt: Long,
    
    @b_2("is_read")
    var isRead: Boolean,
    
    @b_2("status")
    var status: String,
    
    @b_2("expiration_date")
    val expirationDate: Long?,
    
    @b_2("attachment_path")
    val attachmentPath: String? = null,
    
    @b_2("attachment_type")
    val attachmentType: String? = null
)
