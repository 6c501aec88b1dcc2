/*
 * Holds a success flag and two separate string lists, blockedByMe and blockedMe.
 */
package com.mimeno.models

data class BlockedUsersResponse(
    val success: Boolean,
    val blockedByMe: List<String>,
    val blockedMe: List<String>
)
