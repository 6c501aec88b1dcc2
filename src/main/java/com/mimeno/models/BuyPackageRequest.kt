/*
 * Bundles a seller ID, a Double amount and an Int coin count.
 */
package com.mimeno.models

data class BuyPackageRequest(
    val sellerId: Int,
    val amount: Double,
    val coins: Int
)
