/*
 * Builds and caches, once per process, the HTTP stack for three backends: one OkHttpClient and one
 * Gson shared by three Retrofit instances, each bound to its own base URL, with one API service
 * interface created from each. Every cached object sits in a Kotlin Lazy that is filled on its
 * first getValue(), so nothing is built until a public getter asks for a service. Creating a
 * service pulls in its Retrofit, which in turn pulls in the shared client and Gson, so the first
 * call builds the whole chain and later calls return the same objects. The Lazy fields are
 * assigned in the static block after INSTANCE is created, and the getters depend on that block
 * having run.
 */
package com.mimeno.network;

import app.tasks.ServiceProvider;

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

    /**
     * Each base URL ends in a slash, which Retrofit.Builder.baseUrl requires when the URL has a
     * path, and a relative endpoint such as api/withdraw is resolved under it.
     */
    private static final String BASE_URL = "https://backend.example/";
    private static final String USER_BASE_URL = "https://users.backend.example/";
    private static final String GROUP_BASE_URL = "https://groups.backend.example/";
    public static final ApiClient INSTANCE = new ApiClient();

    /**
     * Each Lazy holds one object for the life of the process, and kotlin's lazy() in its default
     * mode synchronizes the first getValue(), so concurrent first callers still get one instance.
     */
    private static final Lazy lazyGson;
    private static final Lazy lazyOkHttpClient;
    private static final Lazy lazyRetrofit;
    private static final Lazy lazyGroupRetrofit;
    private static final Lazy lazyUserRetrofit;
    private static final Lazy lazyApiService;
    private static final Lazy lazyGroupApiService;
    private static final Lazy lazyUserService;

    private ApiClient() {
    }

    public final ApiService getApiService() {
        Object value = lazyApiService.getValue();
        // checkNotNullExpressionValue throws NullPointerException if the lazy yields null, so a
        // caller gets either a service or an exception.
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ApiService) value;
    }

    private final Gson getGson() {
        Object value = lazyGson.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Gson) value;
    }

    private final OkHttpClient getOkHttpClient() {
        // Unlike the other getters, this one does not null-check the value; createRetrofit and its
        // siblings check it with Objects.requireNonNull before handing it to Retrofit.
        return (OkHttpClient) lazyOkHttpClient.getValue();
    }

    private final Retrofit getRetrofit() {
        Object value = lazyRetrofit.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Retrofit) value;
    }

    public final GroupApiService getGroupApiService() {
        Object value = lazyGroupApiService.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (GroupApiService) value;
    }

    private final Retrofit getGroupRetrofit() {
        Object value = lazyGroupRetrofit.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Retrofit) value;
    }

    public final UserService getUserService() {
        Object value = lazyUserService.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (UserService) value;
    }

    private final Retrofit getUserRetrofit() {
        Object value = lazyUserRetrofit.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Retrofit) value;
    }

    // Entry points used by the lazy initializers.
    public static GroupApiService provideGroupApiService() {
        return createGroupApiService();
    }

    public static Gson provideGson() {
        return createGson();
    }

    public static Retrofit provideRetrofit() {
        return createRetrofit();
    }

    public static ApiService provideApiService() {
        return createApiService();
    }

    public static UserService provideUserService() {
        return createUserService();
    }

    public static OkHttpClient provideOkHttpClient() {
        return createOkHttpClient();
    }

    public static Retrofit provideUserRetrofit() {
        return createUserRetrofit();
    }

    public static Retrofit provideGroupRetrofit() {
        return createGroupRetrofit();
    }

    /**
     * Retrofit.create returns a proxy that turns the ApiService annotations into requests on the
     * main Retrofit, and reaching it resolves lazyRetrofit first, so this is where the client
     * chain gets built.
     */
    private static final ApiService createApiService() {
        return (ApiService) INSTANCE.getRetrofit().create(ApiService.class);
    }

    private static final GroupApiService createGroupApiService() {
        return (GroupApiService) INSTANCE.getGroupRetrofit().create(GroupApiService.class);
    }

    private static final UserService createUserService() {
        return (UserService) INSTANCE.getUserRetrofit().create(UserService.class);
    }

    private static final Gson createGson() {
        return new Gson();
    }

    private static final OkHttpClient createOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // In debug builds the BODY level logs full request and response headers and bodies,
        // including the wallet payloads, while other builds log nothing.
        logging.setLevel(com.mimeno.BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(logging);
        return clientBuilder.build();
    }

    private static final Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL);
        ApiClient client = INSTANCE;
        // The same OkHttpClient goes to all three Retrofit instances, so they share one connection
        // pool and dispatcher.
        OkHttpClient okHttpClient = client.getOkHttpClient();
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(client.getGson()));
        // Callbacks on the main thread, as Retrofit does by itself only on a device (it tests java.vm.name for Dalvik).
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        return builder.build();
    }

    private static final Retrofit createGroupRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // This is the same setup as createRetrofit with only the base URL changed, so any change
        // to the client, converter or executor has to be made in all three builders.
        builder.baseUrl(GROUP_BASE_URL);
        ApiClient client = INSTANCE;
        OkHttpClient okHttpClient = client.getOkHttpClient();
        Objects.requireNonNull(okHttpClient, "client == null");
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create(client.getGson()));
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        return builder.build();
    }

    private static final Retrofit createUserRetrofit() {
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
        // lazy() does not run its initializer here; each ServiceProvider, told apart by the
        // integer passed in, runs on the first getValue() of its Lazy.
        ServiceProvider gsonProvider = new ServiceProvider(0);
        lazyGson = LazyKt.lazy(gsonProvider);
        ServiceProvider okHttpProvider = new ServiceProvider(1);
        lazyOkHttpClient = LazyKt.lazy(okHttpProvider);
        ServiceProvider retrofitProvider = new ServiceProvider(2);
        lazyRetrofit = LazyKt.lazy(retrofitProvider);
        ServiceProvider groupRetrofitProvider = new ServiceProvider(3);
        lazyGroupRetrofit = LazyKt.lazy(groupRetrofitProvider);
        ServiceProvider userRetrofitProvider = new ServiceProvider(4);
        lazyUserRetrofit = LazyKt.lazy(userRetrofitProvider);
        ServiceProvider apiServiceProvider = new ServiceProvider(5);
        lazyApiService = LazyKt.lazy(apiServiceProvider);
        ServiceProvider groupApiServiceProvider = new ServiceProvider(6);
        lazyGroupApiService = LazyKt.lazy(groupApiServiceProvider);
        ServiceProvider userServiceProvider = new ServiceProvider(7);
        lazyUserService = LazyKt.lazy(userServiceProvider);
    }


}
