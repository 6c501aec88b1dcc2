/*
 * Pairs a message id and a user id with a timestamp; id defaults to 0.
 */
package com.mimeno.models

data class PendingReadReceipt(
    val id: Int = 0,
    val messageId: Int,
    val userId: String,
    val timestamp: Long
)
