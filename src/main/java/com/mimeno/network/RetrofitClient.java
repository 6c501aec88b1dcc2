/*
 * Builds the Retrofit behind ChatService and caches the service in a Kotlin Lazy, so it is created
 * once, on the first getChatService() call. getDataInstance wires an OkHttpClient with body
 * logging in debug builds and an interceptor that stamps each request with the signed-in user's
 * id. It then binds that client to the data-sync base URL with a Gson converter.
 */
package com.mimeno.network;

import app.tasks.ServiceProvider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;



import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;


import kotlin.jvm.internal.Intrinsics;

import app.data.queries.SessionStore;

/**
 * Singleton providing the chat service.
 */
public final class RetrofitClient {

    private static final String BASE_URL = "https://www.datasync.backend.example";
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final Lazy lazyChatService;

    private RetrofitClient() {
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit and shares nothing; through getChatService
     * it runs once, but each direct call gets its own connection pool.
     */
    public final Retrofit getDataInstance() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(com.mimeno.BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(logging);
        // Adds the signed-in user's id as a header to every request.
        Interceptor interceptor = new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
                Intrinsics.checkNotNullParameter(chain, "chain");
                Request request = chain.request();
                // The id is read on every request rather than when the client is built, so a
                // sign-in or sign-out takes effect on the next call without rebuilding the
                // service.
                Integer userId = SessionStore.getCurrentUserId();
                String userIdText;
                if (userId != null) {
                    userIdText = String.valueOf(userId.intValue());
                } else {
                    userIdText = null;
                }
                // With no signed-in user the request goes out unchanged; with id 42 it gains the
                // header x-user-id: 42, and header() replaces any value already set.
                if (userIdText != null) {
                    Request.Builder requestBuilder = request.newBuilder();
                    requestBuilder.header("x-user-id", userIdText);
                    request = requestBuilder.build();
                }
                return chain.proceed(request);
            }
        };
        // This interceptor is added after the logging one, so it runs later in the chain and the
        // logged request does not show x-user-id.
        clientBuilder.addInterceptor(interceptor);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BASE_URL);
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        // Callbacks on the main thread, as Retrofit does by itself only on a device (it tests java.vm.name for Dalvik).
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        return builder.build();
    }

    public final ChatService getChatService() {
        Object value = lazyChatService.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ChatService) value;
    }

    // Entry point used by the lazy initializer.
    public static ChatService provideChatService() {
        return createChatService();
    }

    private static final ChatService createChatService() {
        return (ChatService) INSTANCE.getDataInstance().create(ChatService.class);
    }

    static {
        ServiceProvider chatServiceProvider = new ServiceProvider(8);
        lazyChatService = LazyKt.lazy(chatServiceProvider);
    }


}
