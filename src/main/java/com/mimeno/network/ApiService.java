/*
 * Declares the wallet endpoints served through ApiClient's main Retrofit, with Gson turning each
 * request object into the JSON body.
 */
package com.mimeno.network;

import com.mimeno.models.GenericResponse;
import com.mimeno.models.PayWalletRequest;
import com.mimeno.models.SendMoneyRequest;
import com.mimeno.models.SendMoneyResponse;
import com.mimeno.models.WithdrawRequest;
import com.mimeno.models.WithdrawResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Call;

public interface ApiService {

    /**
     * The trailing Continuation makes this a Kotlin suspend call, so the parsed body is returned
     * directly and a non-2xx status throws HttpException.
     */
    @POST("api/withdraw")
    Object requestWithdraw(@Body WithdrawRequest payload, Continuation<? super WithdrawResponse> callback);

    @POST("api/pay-wallet")
    Call<GenericResponse> payWithWallet(@Body PayWalletRequest request);

    @POST("api/send-money")
    Object sendMoney(@Body SendMoneyRequest payload, Continuation<? super SendMoneyResponse> callback);
}
