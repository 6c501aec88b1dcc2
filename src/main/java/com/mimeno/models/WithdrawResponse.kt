/*
 * Pairs a non-null success flag with a non-null message string.
 */
package com.mimeno.models

data class WithdrawResponse(
    val success: Boolean,
    val message: String
)
