/*
 * Holds a groups reply: success flag, group list and optional text.
 */
package com.mimeno.models

data class GroupsResponse(
    val success: Boolean,
    val groups: List<Group>,
    val message: String?
)
