/*
 * Describes a user where only id, name and phone have no defaults.
 */
package com.mimeno.models

/**
 * lastSeenTimestamp takes the clock time when each instance is built, and isFollowed alone is
 * mutable.
 */
data class User(
    val id: String,
    val name: String,
    val phone: String,
    val profilePictureUrl: String? = null,
    val isVerified: Boolean = false,
    val lastSeenTimestamp: Long = System.currentTimeMillis(),
    val isOnline: Boolean = false,
    var isFollowed: Boolean = false
)
