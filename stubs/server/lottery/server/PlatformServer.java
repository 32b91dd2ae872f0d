// Stand-in for the lottery platform server (tests only): HTTP on 127.0.0.1, state in memory.
package lottery.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the lottery platform server that the app calls at Constants.baseUrl + path: a
 * small HTTP server on 127.0.0.1 (a free port), holding its state in memory, that answers each
 * path with the {"errcode":0,"errmsg":"","data":...} envelope. Tests start it in-process and point
 * Constants.baseUrl at baseUrl(). Each area of paths registers its handlers with handle(path, ...).
 */
public class PlatformServer {

    /** Answers one path: returns the envelope's data (a JSONObject, JSONArray, value or null). */
    public interface Handler {
        Object answer(Exchange exchange) throws ApiError, JSONException;
    }

    /** A refusal that the app reads from the envelope: errcode and errmsg. */
    public static class ApiError extends Exception {
        final int errcode;

        public ApiError(int errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    /** An answer sent as it is (a page, an image), not in the envelope. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** The app sends a user to login on this code. */
    public static final int NOT_LOGGED_IN = 14001;
    /** The app tells the user that the login has lapsed, then sends them to login, on this code. */
    public static final int LOGIN_EXPIRED = 14002;

    public final ServerState state = new ServerState();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final ExecutorService threads = Executors.newCachedThreadPool();
    private final HttpServer http;
    /** What an area started beside the HTTP server (the chat rooms' socket server), stopped with it. */
    private final java.util.List<Runnable> stopHooks = new java.util.concurrent.CopyOnWriteArrayList<>();

    private PlatformServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        // Several requests at once, as the app sends them.
        http.setExecutor(threads);
        AppRoutes.register(this);
        LoginRoutes.register(this);
        AccountRoutes.register(this);
        HallRoutes.register(this);
        GameRoutes.register(this);
        FirstPageRoutes.register(this);
        RecordRoutes.register(this);
        AgentRoutes.register(this);
        LevelRoutes.register(this);
        MainRoutes.register(this);
    }

    public static PlatformServer start() throws IOException {
        PlatformServer server = new PlatformServer();
        server.http.start();
        return server;
    }

    /** Ends with "/", as Constants.baseUrl does. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** path as the app writes it after Constants.baseUrl, e.g. "app/app/check-update". */
    public void handle(String path, Handler handler) {
        handlers.put(path, handler);
    }

    void onStop(Runnable hook) {
        stopHooks.add(hook);
    }

    public void stop() {
        stopHooks.forEach(Runnable::run);
        http.stop(0);
        threads.shutdownNow();
    }

    private void serve(HttpExchange http) throws IOException {
        try {
            String path = http.getRequestURI().getPath().substring(1);
            Handler handler = handlers.get(path);
            if (handler == null) {
                send(http, 404, "text/plain", "no such path: " + path);
                return;
            }
            Exchange exchange = new Exchange(this, http);
            JSONObject envelope = new JSONObject();
            try {
                Object data = handler.answer(exchange);
                if (data instanceof Raw) {
                    send(http, 200, ((Raw) data).type, ((Raw) data).body);
                    return;
                }
                envelope.put("errcode", 0).put("errmsg", "").put("data", data == null ? JSONObject.NULL : data);
            } catch (ApiError e) {
                envelope.put("errcode", e.errcode).put("errmsg", e.getMessage()).put("data", JSONObject.NULL);
            }
            for (Map.Entry<String, Object> extra : exchange.topLevel.entrySet()) {
                envelope.put(extra.getKey(), extra.getValue());
            }
            send(http, 200, "application/json; charset=utf-8", envelope.toString());
        } catch (Exception e) {
            // A fault in a handler is the server's error, as a real server gives it.
            send(http, 500, "text/plain", String.valueOf(e));
        } finally {
            http.close();
        }
    }

    private static void send(HttpExchange http, int status, String type, String body) throws IOException {
        send(http, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange http, int status, String type, byte[] bytes) throws IOException {
        http.getResponseHeaders().set("Content-Type", type);
        http.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }
}
