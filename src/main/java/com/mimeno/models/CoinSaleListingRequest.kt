package com.mimeno.models

// ✅ Data models for coin marketplace listings
data class CoinSaleListingRequest(
    val userId: Int,
    val name: String,
    val isVerified: Boolean,
    val profilePicture: String,
    val coins: Int,
    val price: Double,
    val buyerName: String? = null,
    val status: String? = null,
    val transactionType: String? = null

)
