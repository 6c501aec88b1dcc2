/*
 * Declares the Retrofit endpoints for groups, group messages and a coin marketplace. Most paths
 * are resolved against the client's base URL, but the update check uses an absolute URL. The group
 * calls return Call objects, which the caller must execute or enqueue. The marketplace functions
 * are suspend functions returning Response, so they must run inside a coroutine and expose the
 * HTTP status alongside the body. Each endpoint sends its data in one way: query parameters, form
 * fields, multipart parts or a JSON body.
 */
package com.mimeno.network

import okhttp3.MultipartBody
import okhttp3.RequestBody

import com.mimeno.models.CancelListingRequest
import com.mimeno.models.CoinSaleListingRequest
import com.mimeno.models.CoinSaleListingResponse
import com.mimeno.models.GenericResponse
import com.mimeno.models.GroupMessageResponse
import com.mimeno.models.GroupMessagesResponse
import com.mimeno.models.GroupsResponse
import com.mimeno.models.JoinRequest
import com.mimeno.models.JoinResponse
import com.mimeno.models.UpdateListingRequest

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface GroupApiService {
    @GET("groups")
    fun getGroups(@Query("user_id") userId: Int): Call<GroupsResponse>



    /**
     * Sends both ids as form fields; the untyped map result leaves reading the reply to the
     * caller.
     */
    @FormUrlEncoded
    @POST("delete-group")
    fun deleteGroup(
        @Field("group_id") groupId: Int,
        @Field("created_by") createdBy: Int
    ): Call<Map<String, Any>>
    @POST("join-group")
    fun joinGroup(@Body joinRequest: JoinRequest): Call<JoinResponse>

    /**
     * Each text field must already be wrapped as a RequestBody; when file is null Retrofit omits
     * that part, so no attachment is sent.
     */
    @Multipart
    @POST("create-group")
    fun createGroup(
        @Part("name") name: RequestBody,
        @Part("description") description: RequestBody,
        @Part("is_public") isPublic: RequestBody,
        @Part("created_by") createdBy: RequestBody,
        @Part file: MultipartBody.Part? = null // This can be null
    ): Call<Map<String, Any>>
    @Multipart
    @POST("send-message")
    fun sendMessage(
        @Part("group_id") groupId: RequestBody,
        @Part("sender_id") senderId: RequestBody,
        @Part("content") content: RequestBody,
        @Part file: MultipartBody.Part? = null
    ): Call<GroupMessageResponse>

    /**
     * afterId is sent as the after_id query parameter and defaults to 0.
     */
    @GET("messages")
    fun getAllMessages(
        @Query("after_id") afterId: Int = 0
    ): Call<GroupMessagesResponse>

    @Multipart
    @POST("update-group")
    fun updateGroup(
        @Part("group_id") groupId: RequestBody,
        @Part("name") name: RequestBody,
        @Part("description") description: RequestBody,
        @Part("is_public") isPublic: RequestBody,
        @Part("created_by") createdBy: RequestBody,
        @Part image: MultipartBody.Part? = null
    ): Call<Map<String, Any>>

    // check-update.php

    @GET("https://app-host.example/check-update.php")
    fun checkForUpdates(): Call<UpdateResponse>

    // P2P marketplace endpoints
    @POST("marketplace/listings")
    suspend fun createCoinSaleListing(@Body request: CoinSaleListingRequest): Response<GenericResponse>

    @GET("marketplace/listings")
    suspend fun getMarketplaceListings(): Response<CoinSaleListingResponse>

    @POST("marketplace/cancelListing")
    suspend fun cancelMarketplaceListing(@Body request: CancelListingRequest): Response<GenericResponse>

    /**
     * Unlike the other marketplace calls, this one decodes its body as ApiResponse rather than
     * GenericResponse.
     */
    @POST("marketplace/updateListing")
    suspend fun updateMarketplaceListing(@Body request: UpdateListingRequest): Response<ApiResponse>
}
