package com.mimeno.models

import com.google.gson.annotations.SerializedName

/**
 * Carries the owner's userId alongside listingId rather than the listing id alone.
 */
data class CancelListingRequest(
    @SerializedName("listingId") val id: Int,
    val userId: Int
)
