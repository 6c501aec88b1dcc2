/*
 * Reports success with a message; newSenderBalance stays null unless it is supplied.
 */
package com.mimeno.models

data class SendMoneyResponse(
    val success: Boolean,
    val message: String,
    val newSenderBalance: Double? = null
)
