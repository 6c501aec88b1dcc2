/*
 * Describes one listing of coins at a price with user details; buyer_name, status and
 * transaction_type are var, so they can change after creation.
 */
package com.mimeno.models

data class MarketplaceListing(
    val id: Int,
    val user_id: Int,
    val coins: Int,
    val price: Double,
    val name: String?,
    val is_verified: Boolean,
    val profile_picture: String?,
    val created_at: String?,
    var buyer_name: String?,
    var status: String?,
    var transaction_type: String?
)
