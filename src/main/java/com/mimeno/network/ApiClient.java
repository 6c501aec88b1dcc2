package com.mimeno.network;

import A3.a_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Retrofit;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton holding the lazily created HTTP client, Retrofit instances and API services.
 */
public final class ApiClient {

    private static final String BASE_URL = "https://backend.example/";
    private static final String USER_BASE_URL = "https://users.backend.example/";
    private static final String GROUP_BASE_URL = "https://groups.backend.example/";
    public static final ApiClient INSTANCE = new ApiClient();

    private static final Lazy gson$delegate;
    private static final Lazy okHttpClient$delegate;
    private static final Lazy retrofit$delegate;
    private static final Lazy groupRetrofit$delegate;
    private static final Lazy userRetrofit$delegate;
    private static final Lazy apiService$delegate;
    private static final Lazy groupApiService$delegate;
    private static final Lazy userService$delegate;

    private ApiClient() {
    }

    public final ApiService getApiService() {
        Object value = apiService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ApiService) value;
    }

    private final Gson getGson() {
        Object value = gson$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Gson) value;
    }

    private final OkHttpClient getOkHttpClient() {
        return (OkHttpClient) okHttpClient$delegate.getValue();
    }

    private final Retrofit getRetrofit() {
        Object value = retrofit$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Retrofit) value;
    }

    public final GroupApiService getGroupApiService() {
        Object value = groupApiService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (GroupApiService) value;
    }

    private final Retrofit getGroupRetrofit() {
        Object value = groupRetrofit$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Retrofit) value;
    }

    public final UserService getUserService() {
        Object value = userService$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (UserService) value;
    }

    private final Retrofit getUserRetrofit() {
        Object value = userRetrofit$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Retrofit) value;
    }

    // Entry points used by the lazy initializers.
    public static GroupApiService provideGroupApiService() {
        return groupApiService_delegate$lambda$0();
    }

    public static Gson provideGson() {
        return gson_delegate$lambda$0();
    }

    public static Retrofit provideRetrofit() {
        return retrofit_delegate$lambda$0();
    }

    public static ApiService provideApiService() {
        return apiService_delegate$lambda$0();
    }

    public static UserService provideUserService() {
        return userService_delegate$lambda$0();
    }

    public static OkHttpClient provideOkHttpClient() {
        return okHttpClient_delegate$lambda$0();
    }

    public static Retrofit provideUserRetrofit() {
        return userRetrofit_delegate$lambda$0();
    }

    public static Retrofit provideGroupRetrofit() {
        return groupRetrofit_delegate$lambda$0();
    }

    private static final ApiService apiService_delegate$lambda$0() {
        return (ApiService) INSTANCE.getRetrofit().create(ApiService.class);
    }

    private static final GroupApiService groupApiService_delegate$lambda$0() {
        return (GroupApiService) INSTANCE.getGroupRetrofit().create(GroupApiService.class);
    }

    private static final UserService userService_delegate$lambda$0() {
        return (UserService) INSTANCE.getUserRetrofit().create(UserService.class);
    }

    private static final Gson gson_delegate$lambda$0() {
        return new Gson();
    }

    private static final OkHttpClient okHttpClient_delegate$lambda$0() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(com.mimeno.BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(logging);
        return clientBuilder.build();
    }

    private static final Retrofit retrofit_delegate$lambda$0() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL);
        ApiClient client = INSTANCE;
        OkHttpClient okHttpClient = client.getOkHttpClient();
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(client.getGson()));
        // Callbacks on the main thread, as Retrofit does by itself only on a device (it tests java.vm.name for Dalvik).
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        return builder.build();
    }

    private static final Retrofit groupRetrofit_delegate$lambda$0() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(GROUP_BASE_URL);
        ApiClient client = INSTANCE;
        OkHttpClient okHttpClient = client.getOkHttpClient();
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(client.getGson()));
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        return builder.build();
    }

    private static final Retrofit userRetrofit_delegate$lambda$0() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(USER_BASE_URL);
        ApiClient client = INSTANCE;
        OkHttpClient okHttpClient = client.getOkHttpClient();
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(client.getGson()));
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        return builder.build();
    }

    static {
        a_2 gsonProvider = new a_2(0);
        gson$delegate = LazyKt.lazy(gsonProvider);
        a_2 okHttpProvider = new a_2(1);
        okHttpClient$delegate = LazyKt.lazy(okHttpProvider);
        a_2 retrofitProvider = new a_2(2);
        retrofit$delegate = LazyKt.lazy(retrofitProvider);
        a_2 groupRetrofitProvider = new a_2(3);
        groupRetrofit$delegate = LazyKt.lazy(groupRetrofitProvider);
        a_2 userRetrofitProvider = new a_2(4);
        userRetrofit$delegate = LazyKt.lazy(userRetrofitProvider);
        a_2 apiServiceProvider = new a_2(5);
        apiService$delegate = LazyKt.lazy(apiServiceProvider);
        a_2 groupApiServiceProvider = new a_2(6);
        groupApiService$delegate = LazyKt.lazy(groupApiServiceProvider);
        a_2 userServiceProvider = new a_2(7);
        userService$delegate = LazyKt.lazy(userServiceProvider);
    }


}
