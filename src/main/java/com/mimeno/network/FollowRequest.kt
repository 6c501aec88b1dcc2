package com.mimeno.network

// --- Data Transfer Objects (DTOs) ---

data class FollowRequest(
    val followerId: Int,
    val followingId: Int
)
