/*
 * Checks that every request made through the data Retrofit instance's call factory carries the
 * signed-in user's id in x-user-id, and carries no such header when nobody is signed in. A JDK
 * HttpServer on loopback records that header for each request it receives and answers 204. The
 * test sends one request while signed out, saves user 42 through SessionStore, and sends another.
 * Setup and teardown both reset SessionStore's static userId through reflection, so neither test
 * order nor an earlier failure can leak a session into the next run.
 */
package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mimeno.network.RetrofitClient;
import com.sun.net.httpserver.HttpServer;

import app.data.queries.SessionStore;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The data-sync client adds the signed-in user's id as the x-user-id header, and no header without a session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserIdHeaderTest {
    private HttpServer server;
    /**
     * One entry per request the server handled, in arrival order. An entry is null when the
     * request had no x-user-id header. The server's handler thread adds to it before answering,
     * and the test reads it only after execute has returned.
     */
    private final List<String> headers = new ArrayList<>();

    /** SessionStore keeps the user in a static; the sandbox outlives a test, so each test starts and ends signed out. */
    private static void clearSession() throws Exception {
        Field userId = SessionStore.class.getDeclaredField("userId");
        userId.setAccessible(true);
        userId.set(null, null);
    }

    @Before
    public void startServer() throws Exception {
        clearSession();
        // Port 0 makes the system pick a free port, which headerOfOneRequest reads back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            headers.add(exchange.getRequestHeaders().getFirst("x-user-id"));
            // A length of -1 sends 204 with no body, so the client's response ends at once.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServerAndSession() throws Exception {
        server.stop(0);
        clearSession();
    }

    private String headerOfOneRequest() throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + "/api/users").build();
        // The call goes through callFactory(), so any interceptors the data client installs run on
        // this raw OkHttp request even though no Retrofit service method is used.
        try (Response response = RetrofitClient.INSTANCE.getDataInstance().callFactory().newCall(request).execute()) {
            assertEquals(204, response.code());
        }
        // The handler adds the header before it sends 204, so once execute returns, the last entry
        // is the one from this request.
        return headers.get(headers.size() - 1);
    }

    @Test
    public void headerFollowsTheSession() throws Exception {
        assertNull(headerOfOneRequest());
        // User id 42 is saved as a number, and the header is expected to carry it as the text
        // "42".
        SessionStore.saveCurrentUser(RuntimeEnvironment.getApplication(), 42);
        assertEquals("42", headerOfOneRequest());
    }
}
