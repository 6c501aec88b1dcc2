package com.mimeno.models

import com.google.gson.annotations.SerializedName

/**
 * status is a plain String; nothing here restricts which values are sent.
 */
data class UpdateListingRequest(
    @SerializedName("listingId") val id: Int,
    @SerializedName("buyerName") val description: String,
    val status: String
)
