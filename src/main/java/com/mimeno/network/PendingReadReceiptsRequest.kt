/*
 * Holds a list of integer message ids sent together in one request.
 */
package com.mimeno.network

data class PendingReadReceiptsRequest(
    val messageIds: List<Int>
)
