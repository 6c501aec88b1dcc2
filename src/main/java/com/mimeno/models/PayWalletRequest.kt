/*
 * Wraps a single Float amount for a wallet payment request.
 */
package com.mimeno.models

data class PayWalletRequest(
    val amount: Float
)
