/*
 * Pairs an Int listing ID with an Int user ID in one immutable value.
 */
package com.mimeno.models

data class CancelListingRequest(
    val listingId: Int,
    val userId: Int
)
