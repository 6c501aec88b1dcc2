package com.mimeno.network;

import A3.a_2;

import I4.w_2;
import I4.x_2;

import Z4.c_2;

import b4.d_2;
import b4.k_2;

import d5.S_2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import m3.h;
import m3.m_2;
import m3.t_2;
import m3.u_2;

import o3.e;

import q4.i_2;

import s3.f_2;

/**
 * Singleton holding the lazily created HTTP client, Retrofit instances and API services.
 */
public final class ApiClient {

    private static final String BASE_URL = "https://backend.example/";
    private static final String USER_BASE_URL = "https://users.backend.example/";
    private static final String GROUP_BASE_URL = "https://groups.backend.example/";
    public static final ApiClient INSTANCE = new ApiClient();

    private static final d_2 gson$delegate;
    private static final d_2 okHttpClient$delegate;
    private static final d_2 retrofit$delegate;
    private static final d_2 groupRetrofit$delegate;
    private static final d_2 userRetrofit$delegate;
    private static final d_2 apiService$delegate;
    private static final d_2 groupApiService$delegate;
    private static final d_2 userService$delegate;

    private ApiClient() {
    }

    public final ApiService getApiService() {
        Object value = apiService$delegate.getValue();
        i_2.d(value, "getValue(...)");
        return (ApiService) value;
    }

    private final m_2 getGson() {
        Object value = gson$delegate.getValue();
        i_2.d(value, "getValue(...)");
        return (m_2) value;
    }

    private final x_2 getOkHttpClient() {
        return (x_2) okHttpClient$delegate.getValue();
    }

    private final S_2 getRetrofit() {
        Object value = retrofit$delegate.getValue();
        i_2.d(value, "getValue(...)");
        return (S_2) value;
    }

    public final GroupApiService getGroupApiService() {
        Object value = groupApiService$delegate.getValue();
        i_2.d(value, "getValue(...)");
        return (GroupApiService) value;
    }

    private final S_2 getGroupRetrofit() {
        Object value = groupRetrofit$delegate.getValue();
        i_2.d(value, "getValue(...)");
        return (S_2) value;
    }

    public final UserService getUserService() {
        Object value = userService$delegate.getValue();
        i_2.d(value, "getValue(...)");
        return (UserService) value;
    }

    private final S_2 getUserRetrofit() {
        Object value = userRetrofit$delegate.getValue();
        i_2.d(value, "getValue(...)");
        return (S_2) value;
    }

    // Entry points used by the lazy initializers.
    public static GroupApiService provideGroupApiService() {
        return groupApiService_delegate$lambda$0();
    }

    public static m_2 provideGson() {
        return gson_delegate$lambda$0();
    }

    public static S_2 provideRetrofit() {
        return retrofit_delegate$lambda$0();
    }

    public static ApiService provideApiService() {
        return apiService_delegate$lambda$0();
    }

    public static UserService provideUserService() {
        return userService_delegate$lambda$0();
    }

    public static x_2 provideOkHttpClient() {
        return okHttpClient_delegate$lambda$0();
    }

    public static S_2 provideUserRetrofit() {
        return userRetrofit_delegate$lambda$0();
    }

    public static S_2 provideGroupRetrofit() {
        return groupRetrofit_delegate$lambda$0();
    }

    private static final ApiService apiService_delegate$lambda$0() {
        return (ApiService) INSTANCE.getRetrofit().b(ApiService.class);
    }

    private static final GroupApiService groupApiService_delegate$lambda$0() {
        return (GroupApiService) INSTANCE.getGroupRetrofit().b(GroupApiService.class);
    }

    private static final UserService userService_delegate$lambda$0() {
        return (UserService) INSTANCE.getUserRetrofit().b(UserService.class);
    }

    private static final m_2 gson_delegate$lambda$0() {
        e exclusionDefaults = e.d;
        HashMap map = new HashMap<>();
        ArrayList list = new ArrayList<>();
        ArrayList otherList = new ArrayList<>();
        m3.i_2 defaultOption = m_2.i;
        t_2 objectNumberPolicy = m_2.k;
        u_2 numberPolicy = m_2.l;
        ArrayDeque deque = new ArrayDeque<>();
        int size = list.size();
        int capacity = otherList.size() + size + 3;
        ArrayList combined = new ArrayList<>(capacity);
        combined.addAll(list);
        Collections.reverse(combined);
        ArrayList reversedOther = new ArrayList<>(otherList);
        Collections.reverse(reversedOther);
        combined.addAll(reversedOther);
        boolean supportFlag = f_2.a;
        HashMap mapCopy = new HashMap<>(map);
        new ArrayList<>(list);
        new ArrayList<>(otherList);
        ArrayList dequeCopy = new ArrayList<>(deque);
        m3.a_2 namingPolicy = h.IDENTITY;
        return new m_2(exclusionDefaults, namingPolicy, mapCopy, defaultOption, 1, combined, objectNumberPolicy,
                numberPolicy, dequeCopy);
    }

    private static final x_2 okHttpClient_delegate$lambda$0() {
        c_2 logging = new c_2();
        logging.b = Z4.a_2.BODY;
        w_2 clientBuilder = new w_2();
        clientBuilder.c.add(logging);
        return new x_2(clientBuilder);
    }

    private static final S_2 retrofit_delegate$lambda$0() {
        R0.i_2 builder = new R0.i_2(8);
        builder.c(BASE_URL);
        ApiClient client = INSTANCE;
        x_2 okHttpClient = client.getOkHttpClient();
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.c = okHttpClient;
        builder.b(e5.a_2.c(client.getGson()));
        return builder.d();
    }

    private static final S_2 groupRetrofit_delegate$lambda$0() {
        R0.i_2 builder = new R0.i_2(8);
        builder.c(GROUP_BASE_URL);
        ApiClient client = INSTANCE;
        x_2 okHttpClient = client.getOkHttpClient();
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.c = okHttpClient;
        builder.b(e5.a_2.c(client.getGson()));
        return builder.d();
    }

    private static final S_2 userRetrofit_delegate$lambda$0() {
        R0.i_2 builder = new R0.i_2(8);
        builder.c(USER_BASE_URL);
        ApiClient client = INSTANCE;
        x_2 okHttpClient = client.getOkHttpClient();
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.c = okHttpClient;
        builder.b(e5.a_2.c(client.getGson()));
        return builder.d();
    }

    static {
        a_2 gsonProvider = new a_2(0);
        gson$delegate = new k_2(gsonProvider);
        a_2 okHttpProvider = new a_2(1);
        okHttpClient$delegate = new k_2(okHttpProvider);
        a_2 retrofitProvider = new a_2(2);
        retrofit$delegate = new k_2(retrofitProvider);
        a_2 groupRetrofitProvider = new a_2(3);
        groupRetrofit$delegate = new k_2(groupRetrofitProvider);
        a_2 userRetrofitProvider = new a_2(4);
        userRetrofit$delegate = new k_2(userRetrofitProvider);
        a_2 apiServiceProvider = new a_2(5);
        apiService$delegate = new k_2(apiServiceProvider);
        a_2 groupApiServiceProvider = new a_2(6);
        groupApiService$delegate = new k_2(groupApiServiceProvider);
        a_2 userServiceProvider = new a_2(7);
        userService$delegate = new k_2(userServiceProvider);
    }


}
