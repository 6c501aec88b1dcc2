/*
 * Carries a listing id together with a buyer name and status string.
 */
package com.mimeno.models

data class UpdateListingRequest(
    val listingId: Int,
    val buyerName: String,
    val status: String
)
