/*
 * Carries a success flag, a message and a story that may be null.
 */
package com.mimeno.models

data class StoryResponse(
    val success: Boolean,
    val message: String,
    val story: Story?
)
