/*
 * Same fields as Withdrawal, but requestedAt is text and id has no default.
 */
package com.mimeno.models

data class WithdrawalDto(
    val id: Int,
    val amount: Double,
    val status: String,
    val requestedAt: String
)
