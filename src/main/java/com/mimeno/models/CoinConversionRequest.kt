package com.mimeno.models

// ✅ Coin Conversion Request
data class CoinConversionRequest(
    val coins: Int
)
