/*
 * Holds a join result: success, member count, and optional text defaulting to null.
 */
package com.mimeno.models

data class JoinResponse(
    val success: Boolean,
    val memberCount: Int,
    val message: String? = null
)
