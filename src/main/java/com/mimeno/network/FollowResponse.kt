/*
 * Same success-and-message shape as ApiResponse, kept as its own type.
 */
package com.mimeno.network

data class FollowResponse(
    val success: Boolean,
    val message: String
)
