/*
 * Declares the chat, video, wallet, blocking and marketplace endpoints that RetrofitClient turns
 * into a service bound to its data-sync base URL, where each request also carries the user id
 * header whenever a user is signed in. Each method ends in a Continuation, so Kotlin callers
 * invoke them as suspend functions. Every result is wrapped in Response, so a non-2xx status
 * returns normally, and callers must check isSuccessful() before using body().
 */
package com.mimeno.network;

import okhttp3.ResponseBody;

import com.mimeno.models.BlockedUsersResponse;
import com.mimeno.models.BuyPackageRequest;
import com.mimeno.models.ChannelResponse;
import com.mimeno.models.CoinConversionRequest;
import com.mimeno.models.Message;
import com.mimeno.models.RewardVideoRequest;
import com.mimeno.models.SellPackageRequest;
import com.mimeno.models.TransactionResponse;
import com.mimeno.models.Video;
import com.mimeno.models.WithdrawalsResponse;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/**
 * Retrofit interface for chat and wallet-related API endpoints.
 */
public interface ChatService {

    /** Fetches chat messages newer than the {@code last_id}. */
    @GET("/api/messages")
    Object getMessagesForUserSince(@Query("last_id") Long lastId, Continuation<? super Response<List<Message>>> continuation);

    /** Sends a chat message. */
    @POST("/api/messages")
    Object sendMessage(@Body SendMessageRequest sendMessageRequest,
                       Continuation<? super Response<SendMessageResponse>> continuation);

    /**
     * The leading slash in each path resolves it from the host root, so /api/read lands directly
     * under the host whatever path the base URL carries.
     */
    @POST("/api/read")
    Object syncPendingReadReceipts(
            @Body PendingReadReceiptsRequest pendingReadReceiptsRequest,
            Continuation<? super Response<ApiResponse>> continuation);

    /**
     * lastVideoId is a primitive long and is always sent, so a caller with no videos yet has to
     * pass a starting value itself; on the messages call, by contrast, a null last_id drops the
     * parameter.
     */
    @GET("/api/videos")
    Object getVideosSince(@Query("lastVideoId") long lastVideoId,
                          Continuation<? super Response<List<Video>>> continuation);

    @POST("/api/reward-video")
    Object rewardVideo(@Body RewardVideoRequest rewardVideoRequest,
                       Continuation<? super Response<ApiResponse>> continuation);

    /**
     * The body arrives as a raw ResponseBody that Gson has not parsed, so the caller parses it and
     * must close it to free the connection.
     */
    @GET("/api/user")
    Object getCurrentUserRaw(Continuation<? super Response<ResponseBody>> continuation);

    @POST("/api/convert-coins-to-ksh")
    Object convertCoinsToKsh(@Body CoinConversionRequest payload, Continuation<? super Response<ApiResponse>> continuation);

    @GET("/api/get-channel")
    Object getChannelId(Continuation<? super Response<ChannelResponse>> continuation);

    @GET("/api/transactions")
    Object getTransactionsForUser(Continuation<? super Response<TransactionResponse>> continuation);

    @GET("/api/withdrawals")
    Object getWithdrawalsForUser(Continuation<? super Response<WithdrawalsResponse>> continuation);

    @GET("/api/users")
    Object getUsers(Continuation<? super Response<UsersResponse>> continuation);

    /**
     * Gson writes the map as a flat JSON object with one string field per entry, and the caller
     * decides the keys.
     */
    @POST("/api/block-user")
    Object blockUser(@Body Map<String, String> map, Continuation<? super Response<ApiResponse>> continuation);

    @POST("/api/unblock-user")
    Object unblockUser(@Body Map<String, String> map, Continuation<? super Response<ApiResponse>> continuation);

    @GET("/api/blocked-users")
    Object getBlockedUsers(Continuation<? super Response<BlockedUsersResponse>> continuation);

    /**
     * The marketplace endpoints live under /marketplace rather than /api on the same host.
     */
    @POST("/marketplace/buy-package")
    Object buyPackage(@Body BuyPackageRequest buyPackageRequest, Continuation<? super Response<ApiResponse>> continuation);

    @POST("/marketplace/sell-package")
    Object sellPackage(@Body SellPackageRequest sellPackageRequest, Continuation<? super Response<ApiResponse>> continuation);

    /** Messages kept for this user while it was offline (a bare array or an object with "data"). */
    @GET("/api/missed-messages")
    Object getMissedMessages(Continuation<? super Response<JsonElement>> continuation);

    /** Tells the server the missed messages were delivered, so it stops keeping them. */
    @POST("/api/missed-messages/ack")
    Object acknowledgeMessages(Continuation<? super Response<ApiResponse>> continuation);
}
