/*
 * Pairs a video id with an integer reward for that video.
 */
package com.mimeno.models

data class RewardVideoRequest(
    val videoId: Long,
    val reward: Int
)
