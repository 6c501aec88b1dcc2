package com.mimeno.models

import n3.b_2

/**
 * Both IDs have no defaults, so every request must supply them.
 */
data class JoinRequest(
    @b_2("group_id") val groupId: String,
    @b_2("user_id") val userId: Int
)
