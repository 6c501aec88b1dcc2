/*
 * Pairs a success flag with a message; updateMarketplaceListing decodes its reply into this.
 */
package com.mimeno.network

data class ApiResponse(
    val success: Boolean,
    val message: String
)
