/*
 * Describes one story: Gson reads the JSON key mediaType into type and caption into content,
 * isActive is an integer that defaults to 1, and localMediaPath keeps its own name.
 */
package com.mimeno.models

import com.google.gson.annotations.SerializedName as JsonName

data class Story(
    val id: Int,
    @field:JsonName("userId") val userId: Int,
    @field:JsonName("mediaType") val type: String? = null,
    @field:JsonName("caption") val content: String? = null,
    @field:JsonName("mediaUrl") val mediaUrl: String? = null,
    @field:JsonName("isActive") val isActive: Int = 1,
    val createdAt: String? = null,
    val localMediaPath: String? = null
)
