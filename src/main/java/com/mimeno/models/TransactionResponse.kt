/*
 * Wraps a list of TransactionDto items under the single transactions field.
 */
package com.mimeno.models

data class TransactionResponse(
    val transactions: List<TransactionDto>
)
