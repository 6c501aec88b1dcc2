/*
 * Wraps a success flag together with a list of MarketplaceListing items.
 */
package com.mimeno.models

data class CoinSaleListingResponse(
    val success: Boolean,
    val listings: List<MarketplaceListing>
)
