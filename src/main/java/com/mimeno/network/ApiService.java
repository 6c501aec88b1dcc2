package com.mimeno.network;

import com.mimeno.models.GenericResponse;
import com.mimeno.models.PayWalletRequest;
import com.mimeno.models.SendMoneyRequest;
import com.mimeno.models.SendMoneyResponse;
import com.mimeno.models.WithdrawRequest;
import com.mimeno.models.WithdrawResponse;

import f4.d_2;

import f5.a_2;
import f5.o_2;

import retrofit2.Call;

public interface ApiService {

    @o_2("api/withdraw")
    Object requestWithdraw(@a_2 WithdrawRequest payload, d_2<? super WithdrawResponse> callback);

    @o_2("api/pay-wallet")
    Call<GenericResponse> payWithWallet(@a_2 PayWalletRequest request);

    @o_2("api/send-money")
    Object sendMoney(@a_2 SendMoneyRequest payload, d_2<? super SendMoneyResponse> callback);
}
