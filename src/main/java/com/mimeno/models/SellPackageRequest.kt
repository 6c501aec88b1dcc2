/*
 * Pairs a buyer id with an amount and a coin count.
 */
package com.mimeno.models

data class SellPackageRequest(
    val buyerId: Int,
    val amount: Double,
    val coins: Int
)
