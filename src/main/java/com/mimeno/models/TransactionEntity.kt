/*
 * Holds one transaction whose creation time is a Long rather than TransactionDto's string.
 */
package com.mimeno.models

data class TransactionEntity(
    val id: Long,
    val amount: Double,
    val status: String,
    val description: String?,
    val createdAt: Long // Store as timestamp
)
