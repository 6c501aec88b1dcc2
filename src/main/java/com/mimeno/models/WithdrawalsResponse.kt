/*
 * Wraps a list of WithdrawalDto entries that arrive together in one response.
 */
package com.mimeno.models

data class WithdrawalsResponse(
    val withdrawals: List<WithdrawalDto>
)
