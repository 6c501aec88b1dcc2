/*
 * Carries a success flag and a nullable message, so read message with a null check.
 */
package com.mimeno.models

data class GenericResponse(
    val success: Boolean,
    val message: String?
)
