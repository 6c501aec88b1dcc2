/*
 * Holds one transaction whose creation time stays a string, as received.
 */
package com.mimeno.models

data class TransactionDto(
    val id: Long,
    val amount: Double,
    val status: String,
    val description: String?,
    val createdAt: String
)
