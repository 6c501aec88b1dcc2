/*
 * Describes a video with its reward and watch state, mapped by Gson.
 */
package com.mimeno.models

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * created_at is filled from the JSON key createdAt through the aliased SerializedName annotation.
 */
data class Video(
    val id: Int,
    val title: String,
    val url: String,
    val platform: String,
    val reward: Double,
    @field:JsonKey("createdAt") val created_at: String,
    val watched: Boolean = false,
    val watched_at: String? = null
)
