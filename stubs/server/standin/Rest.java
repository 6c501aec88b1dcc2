// Stand-in for the REST side of the app's backend: the JDK's HttpsServer on 127.0.0.1:443 (stubs/hosts points every
// REST host name there), one context "/", routing each request on its Host header, method and path to a handler.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Rest {
    /** Answers one request; an exception becomes a 500 with {"message": ...}. */
    public interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String host;
        final String[] segments;
        final Handler handler;

        Route(String method, String host, String path, Handler handler) {
            this.method = method;
            this.host = host;
            this.segments = split(path);
            this.handler = handler;
        }

        boolean matches(Request r) {
            if (!method.equals("*") && !method.equalsIgnoreCase(r.method)) return false;
            if (!host.equals("*") && !host.equalsIgnoreCase(r.host)) return false;
            String[] got = split(r.path);
            if (got.length != segments.length) return false;
            for (int i = 0; i < got.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) continue;
                if (!segments[i].equals(got[i])) return false;
            }
            for (int i = 0; i < got.length; i++) {
                if (segments[i].startsWith("{")) r.pathParams.put(segments[i].substring(1, segments[i].length() - 1), got[i]);
            }
            return true;
        }
    }

    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpsServer server;
    private ExecutorService executor;

    /**
     * Adds a route. hostAndPath is a host name (or "*" for any) followed by the path, e.g.
     * "app.sitehost.example/login" or "groups.backend.example/groups/{id}/members"; a {name} segment matches any
     * one segment and is read with Request.param(name). method is "GET", "POST"... or "*".
     */
    public void route(String method, String hostAndPath, Handler handler) {
        routes.add(newRoute(method, hostAndPath, handler));
    }

    /**
     * A test's own call: this handler sees the route's requests first, until the returned call runs; where it
     * answers null, the request goes on to the route's own handler.
     */
    public Runnable intercept(String method, String hostAndPath, Handler handler) {
        Route first = newRoute(method, hostAndPath, handler);
        routes.add(0, first);
        return () -> routes.remove(first);
    }

    private static Route newRoute(String method, String hostAndPath, Handler handler) {
        int slash = hostAndPath.indexOf('/');
        String host = slash < 0 ? hostAndPath : hostAndPath.substring(0, slash);
        String path = slash < 0 ? "/" : hostAndPath.substring(slash);
        return new Route(method, host, path, handler);
    }

    /** Every request served so far, as "METHOD host/path". */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void start(SSLContext ssl) throws IOException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-rest");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request request = new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body);
            log.add(request.method + " " + host + request.path);
            Response response = null;
            try {
                for (Route route : routes) {
                    if (route.matches(request) && (response = route.handler.handle(request)) != null) break;
                }
                if (response == null) response = Response.message(404, "No such endpoint: " + host + request.path);
            } catch (Exception e) {
                response = Response.message(500, String.valueOf(e));
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.body);
            }
        }
    }

    private static String[] split(String path) {
        String p = path.replaceAll("^/+|/+$", "");
        return p.isEmpty() ? new String[0] : p.split("/+");
    }
}
