/*
 * Holds a server reply with a success flag and a user list.
 */
package com.mimeno.network

import com.mimeno.models.User

data class UsersResponse(
    val success: Boolean,
    val users: List<User>
)
