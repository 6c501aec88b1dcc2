/*
 * Carries a receiver id and an amount; Gson uses the JSON key receiver_id for receiverId.
 */
package com.mimeno.models

import com.google.gson.annotations.SerializedName as JsonName

data class SendMoneyRequest(
    @field:JsonName("receiver_id") val receiverId: Int,
    val amount: Double
)
