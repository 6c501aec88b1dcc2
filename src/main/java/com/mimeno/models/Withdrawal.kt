/*
 * Holds one withdrawal with a numeric request time; id defaults to 0.
 */
package com.mimeno.models

data class Withdrawal(
    val id: Int = 0,
    val amount: Double,
    val status: String,
    val requestedAt: Long
)
