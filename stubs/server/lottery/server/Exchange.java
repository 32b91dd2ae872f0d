// Part of the stand-in for the lottery platform server: one request and its answer.
package lottery.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the platform server stand-in: one request as a handler reads it (params from the query,
 * a form body or a JSON body; headers; the session user) and what it adds to the answer.
 */
public class Exchange {

    /** The session cookie that the stand-in sets; the app's cookie jar sends it back. */
    static final String SESSION_COOKIE = "session";

    private final PlatformServer server;
    private final HttpExchange http;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String> cookies = new HashMap<>();
    private JSONObject json = new JSONObject();
    final Map<String, Object> topLevel = new LinkedHashMap<>();

    Exchange(PlatformServer server, HttpExchange http) throws IOException, JSONException {
        this.server = server;
        this.http = http;
        parsePairs(http.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = http.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = String.valueOf(http.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(body);
        } else if (type.startsWith("application/json") && !body.isEmpty()) {
            json = new JSONObject(body);
        }
        String cookieHeader = http.getRequestHeaders().getFirst("Cookie");
        if (cookieHeader != null) {
            for (String pair : cookieHeader.split(";\\s*")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
    }

    public String method() {
        return http.getRequestMethod();
    }

    /** A query or form param, else a field of the JSON body, else null. */
    public String param(String name) {
        String value = params.get(name);
        return value != null ? value : json.has(name) ? json.optString(name) : null;
    }

    public JSONObject json() {
        return json;
    }

    public String header(String name) {
        return http.getRequestHeaders().getFirst(name);
    }

    /** The user of the session that the "token" header or the session cookie names, or null. */
    public ServerState.User user() {
        String token = header("token");
        ServerState.User user = token == null ? null : server.state.userOf(token);
        return user != null ? user : server.state.userOf(cookies.get(SESSION_COOKIE));
    }

    public ServerState.User requireUser() throws PlatformServer.ApiError {
        ServerState.User user = user();
        if (user == null && (header("token") != null || cookies.get(SESSION_COOKIE) != null)) {
            // A token that the server does not know (expired, or never issued) is refused.
            throw new PlatformServer.ApiError(PlatformServer.LOGIN_EXPIRED, "登录已失效，请重新登录");
        }
        if (user == null) {
            throw new PlatformServer.ApiError(PlatformServer.NOT_LOGGED_IN, "请先登录");
        }
        return user;
    }

    /** Opens a session for user, sets its cookie and returns its token. */
    public String startSession(ServerState.User user) {
        String token = server.state.openSession(user);
        http.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + token + "; Path=/; Max-Age=2592000");
        return token;
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    public void setCookie(String name, String value) {
        http.getResponseHeaders().add("Set-Cookie", name + "=" + value + "; Path=/");
    }

    /** A field of the envelope beside errcode, errmsg and data. */
    public void putTopLevel(String name, Object value) {
        topLevel.put(name, value);
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    /** A whole number from text (a param, a code), or otherwise when it is missing or not one. */
    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private void parsePairs(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
