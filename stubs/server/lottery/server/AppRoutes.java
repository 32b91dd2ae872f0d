// Part of the stand-in for the lottery platform server: the app's update check.
package lottery.server;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Part of the platform server stand-in: the app's own paths (the update check that
 * VersionManager sends and VersionResponseCallback reads, and the download of the release it names).
 */
class AppRoutes {

    /** The app may not run: it shows the message and exits. */
    static final int APP_BLOCKED = 15999;

    static void register(PlatformServer server) {
        server.handle("app/app/check-update", exchange -> {
            ServerState state = server.state;
            if (state.appBlockedMessage != null) {
                throw new PlatformServer.ApiError(APP_BLOCKED, state.appBlockedMessage);
            }
            String latest = state.latestVersion;
            JSONObject data = new JSONObject();
            if (latest != null && isOlder(exchange.param("v"), latest)) {
                String fileName = "lottery-" + latest + ".apk";
                String link = exchange.baseUrl() + "app/download/" + fileName;
                server.handle("app/download/" + fileName, download -> new PlatformServer.Raw(
                        "application/vnd.android.package-archive", apkBytes(latest)));
                // downurl is fetched by the app itself, url is opened in a browser.
                data.put("update", 1).put("version", latest).put("desc", state.updateDescription)
                        .put("downurl", link).put("url", link).put("required", state.updateRequired ? 1 : 0);
            } else {
                data.put("update", 0);
            }
            // The app keeps the server that it is told here as its default domain.
            exchange.putTopLevel("apiurl", exchange.baseUrl());
            return data;
        });
    }

    /** The release's file: 200 KB that name the version, enough for several progress reports. */
    static byte[] apkBytes(String version) {
        byte[] line = ("lottery release " + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] body = new byte[200 * 1024];
        for (int i = 0; i < body.length; i++) {
            body[i] = line[i % line.length];
        }
        return body;
    }

    /** Compares dotted version numbers part by part; a missing version counts as older. */
    static boolean isOlder(String version, String than) {
        if (version == null || version.isEmpty()) {
            return true;
        }
        String[] a = version.split("\\.");
        String[] b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }
}
