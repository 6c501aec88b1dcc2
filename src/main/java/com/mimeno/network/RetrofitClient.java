package com.mimeno.network;

import A3.a_2;

import I4.F_2;
import I4.r_2;
import I4.s_2;
import I4.w_2;
import I4.x_2;
import I4.z_2;

import Z4.c_2;

import b4.d_2;
import b4.k_2;

import d5.S_2;

import android.content.SharedPreferences;

import com.mimeno.MyApplication;

import java.util.Collections;
import java.util.List;

import m3.m_2;

import o3.e;

import q4.i_2;

import app.data.queries.SessionStore;

/**
 * Singleton providing the chat service.
 */
public final class RetrofitClient {

    private static final String BASE_URL = "https://www.datasync.backend.example";
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final d_2 chatService$delegate;

    private RetrofitClient() {
    }

    public final S_2 getDataInstance() {
        c_2 logging = new c_2();
        logging.b = Z4.a_2.BODY;
        w_2 clientBuilder = new w_2();
        clientBuilder.c.add(logging);
        // Adds the signed-in user's id as a header to every request.
        s_2 interceptor = new s_2() {
            @Override
            public final F_2 intercept(r_2 chain) {
                i_2.e(chain, "chain");
                N4.i_2 realChain = (N4.i_2) chain;
                z_2 request = realChain.e;
                SharedPreferences sharedPreferences = MyApplication.prefs;
                Integer userId = SessionStore.getUserId();
                String userIdText;
                if (userId != null) {
                    userIdText = String.valueOf(userId.intValue());
                } else {
                    userIdText = null;
                }
                if (userIdText != null) {
                    D1.c_2 requestBuilder = request.a();
                    requestBuilder.c("x-user-id", userIdText);
                    request = new z_2(requestBuilder);
                }
                return realChain.b(request);
            }
        };
        clientBuilder.c.add(interceptor);
        x_2 client = new x_2(clientBuilder);
        R0.i_2 builder = new R0.i_2(8);
        builder.c(BASE_URL);
        builder.c = client;
        List list;
        builder.b(e5.a_2.c(new m_2(e.d, m_2.j, Collections.EMPTY_MAP, m_2.i, 0, list = Collections.EMPTY_LIST,
                m_2.k, m_2.l, list)));
        return builder.d();
    }

    public final ChatService getChatService() {
        Object value = chatService$delegate.getValue();
        i_2.d(value, "getValue(...)");
        return (ChatService) value;
    }

    // Entry point used by the lazy initializer.
    public static ChatService provideChatService() {
        return chatService_delegate$lambda$0();
    }

    private static final ChatService chatService_delegate$lambda$0() {
        return (ChatService) INSTANCE.getDataInstance().b(ChatService.class);
    }

    static {
        a_2 chatServiceProvider = new a_2(8);
        chatService$delegate = new k_2(chatServiceProvider);
    }


}
