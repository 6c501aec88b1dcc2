/*
 * Pairs a group id with a user id; Gson maps them to snake_case keys.
 */
package com.mimeno.models

import com.google.gson.annotations.SerializedName as b_2

data class JoinRequest(
    @b_2("group_id") val groupId: String,
    @b_2("user_id") val userId: Int
)
