/*
 * Declares Retrofit suspend endpoints for following, unfollowing, listing stories and posting a
 * story; Retrofit generates the implementation, so each call must run inside a coroutine.
 */
package com.mimeno.network

import com.mimeno.models.Story
import com.mimeno.models.StoryResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UserService {
    
    // Follow/Unfollow endpoints
    @POST("/follow")
    suspend fun followUser(@Body request: FollowRequest): FollowResponse
    
    /**
     * The leading-slash follow paths resolve from the host root, while the relative story paths
     * append to the base URL's path.
     */
    @POST("/unfollow")
    suspend fun unfollowUser(@Body request: FollowRequest): FollowResponse
    
    // Stories endpoints
    @GET("stories")
    suspend fun getStoriesSuspend(): List<Story>

    /**
     * When file is null Retrofit omits that part, so text-only stories send just user_id and
     * content.
     */
    @Multipart
    @POST("stories")
    suspend fun createStorySuspend(
        @Part("user_id") userId: RequestBody,
        @Part("content") content: RequestBody,
        @Part file: MultipartBody.Part? = null
    ): StoryResponse
}
