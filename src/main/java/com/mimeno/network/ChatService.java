package com.mimeno.network;

import I4.I_2;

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

import d5.P_2;

import f4.d_2;

import f5.a_2;
import f5.f_2;
import f5.o_2;
import f5.t_2;

import java.util.List;
import java.util.Map;

/**
 * Retrofit interface for chat and wallet-related API endpoints.
 */
public interface ChatService {

    /** Fetches chat messages newer than the {@code last_id}. */
    @f_2("/api/messages")
    Object getMessagesForUserSince(@t_2("last_id") Long lastId, d_2<? super P_2<List<Message>>> continuation);

    /** Sends a chat message. */
    @o_2("/api/messages")
    Object sendMessage(@a_2 SendMessageRequest sendMessageRequest,
                       d_2<? super P_2<SendMessageResponse>> continuation);

    @o_2("/api/read")
    Object syncPendingReadReceipts(
            @a_2 PendingReadReceiptsRequest pendingReadReceiptsRequest,
            d_2<? super P_2<ApiResponse>> continuation);

    @f_2("/api/videos")
    Object getVideosSince(@t_2("lastVideoId") long lastVideoId,
                          d_2<? super P_2<List<Video>>> continuation);

    @o_2("/api/reward-video")
    Object rewardVideo(@a_2 RewardVideoRequest rewardVideoRequest,
                       d_2<? super P_2<ApiResponse>> continuation);

    @f_2("/api/user")
    Object getCurrentUserRaw(d_2<? super P_2<I_2>> continuation);

    @o_2("/api/convert-coins-to-ksh")
    Object convertCoinsToKsh(@a_2 CoinConversionRequest payload, d_2<? super P_2<ApiResponse>> continuation);

    @f_2("/api/get-channel")
    Object getChannelId(d_2<? super P_2<ChannelResponse>> continuation);

    @f_2("/api/transactions")
    Object getTransactionsForUser(d_2<? super P_2<TransactionResponse>> continuation);

    @f_2("/api/withdrawals")
    Object getWithdrawalsForUser(d_2<? super P_2<WithdrawalsResponse>> continuation);

    @f_2("/api/users")
    Object getUsers(d_2<? super P_2<UsersResponse>> continuation);

    @o_2("/api/block-user")
    Object blockUser(@a_2 Map<String, String> map, d_2<? super P_2<ApiResponse>> continuation);

    @o_2("/api/unblock-user")
    Object unblockUser(@a_2 Map<String, String> map, d_2<? super P_2<ApiResponse>> continuation);

    @f_2("/api/blocked-users")
    Object getBlockedUsers(d_2<? super P_2<BlockedUsersResponse>> continuation);

    @o_2("/marketplace/buy-package")
    Object buyPackage(@a_2 BuyPackageRequest buyPackageRequest, d_2<? super P_2<ApiResponse>> continuation);

    @o_2("/marketplace/sell-package")
    Object sellPackage(@a_2 SellPackageRequest sellPackageRequest, d_2<? super P_2<ApiResponse>> continuation);
}
