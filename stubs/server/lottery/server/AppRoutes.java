// Part of the stand-in for the lottery platform server: the app's update check.
package lottery.server;

import org.json.JSONObject;

/**
 * Part of the platform server stand-in: the app's own paths (the update check that
 * VersionManager sends and VersionResponseCallback reads).
 */
class AppRoutes {

    static void register(PlatformServer server) {
        server.handle("app/app/check-update", exchange -> {
            ServerState state = server.state;
            String latest = state.latestVersion;
            JSONObject data = new JSONObject();
            if (latest != null && isOlder(exchange.param("v"), latest)) {
                String fileName = "lottery-" + latest + ".apk";
                data.put("update", 1).put("version", latest).put("desc", state.updateDescription)
                        .put("downurl", exchange.baseUrl() + "app/download/" + fileName)
                        .put("url", fileName).put("required", state.updateRequired ? 1 : 0);
            } else {
                data.put("update", 0);
            }
            // The app keeps the server that it is told here as its default domain.
            exchange.putTopLevel("apiurl", exchange.baseUrl());
            return data;
        });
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
