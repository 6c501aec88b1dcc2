/*
 * Wraps a success flag around a list of Story items.
 */
package com.mimeno.models

data class StoriesResponse(
    val success: Boolean,
    val stories: List<Story>
)
