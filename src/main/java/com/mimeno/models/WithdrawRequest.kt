/*
 * Carries only the amount to withdraw, held as Float unlike the Double amounts elsewhere.
 */
package com.mimeno.models

data class WithdrawRequest(
    val amount: Float
)
