/*
 * Each host's cookies are kept in a map from cookie key to cookie and mirrored to one preference
 * entry. Each entry is a Java-serialized list of SerializableHttpCookie encoded as Base64. The
 * constructor loads every entry. saveCookies merges the new cookies into the host's map and
 * rewrites that host's entry. loadCookies returns the unexpired cookies of the exact request host.
 * All public methods synchronize on the store.
 */
package com.tech.hope.network.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies by the host that they were saved under, in memory and in SharedPreferences (one
 * entry a host), so a login survives a restart. Expired cookies are dropped.
 */
public class AndroidCookieStore implements PersistentCookieStore {

    private static final String PREFS_NAME = "cookie_store";

    private final SharedPreferences prefs;
    /**
     * The outer key is the exact host string, so cookies saved for one subdomain are not returned
     * for another, whatever their domain attribute says.
     */
    private final Map<String, Map<String, Cookie>> cookiesByHost = new HashMap<>();

    public AndroidCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Map<String, Cookie> cookies = new LinkedHashMap<>();
            // Every stored value is cast to String; an entry that cannot be decoded leaves that
            // host with an empty map.
            for (Cookie cookie : decode((String) entry.getValue())) {
                // If two stored cookies share a key, the later one wins.
                cookies.put(key(cookie), cookie);
            }
            cookiesByHost.put(entry.getKey(), cookies);
        }
    }

    @Override
    public synchronized void saveCookies(HttpUrl uri, List<Cookie> cookies) {
        Map<String, Cookie> hostCookies = cookiesByHost.get(uri.host());
        if (hostCookies == null) {
            hostCookies = new LinkedHashMap<>();
            cookiesByHost.put(uri.host(), hostCookies);
        }
        for (Cookie cookie : cookies) {
            // A cookie that comes already expired is the server deleting it.
            if (isExpired(cookie)) {
                // A cookie is deleted by the same key it was stored under.
                hostCookies.remove(key(cookie));
            } else {
                hostCookies.put(key(cookie), cookie);
            }
        }
        // The host's whole entry is rewritten, even when it is now empty; apply() writes
        // asynchronously.
        prefs.edit().putString(uri.host(), encode(hostCookies.values())).apply();
    }

    @Override
    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookiesByHost.get(url.host());
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                // Expired cookies are skipped here but stay in memory and in the preferences.
                if (!isExpired(cookie)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        List<Cookie> result = new ArrayList<>();
        for (Map<String, Cookie> hostCookies : cookiesByHost.values()) {
            result.addAll(hostCookies.values());
        }
        return result;
    }

    @Override
    public synchronized boolean removeAll() {
        cookiesByHost.clear();
        // commit() writes synchronously and reports whether the clear reached storage.
        return prefs.edit().clear().commit();
    }

    private static String key(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    private static String encode(Iterable<Cookie> cookies) {
        ArrayList<SerializableHttpCookie> list = new ArrayList<>();
        for (Cookie cookie : cookies) {
            list.add(new SerializableHttpCookie(cookie));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(list);
        } catch (IOException e) {
            // Writing to an in-memory stream is not expected to fail, so the checked exception is
            // rethrown as unchecked.
            throw new IllegalStateException(e);
        }
        // NO_WRAP keeps the value on one line; decode must use the same flag.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /** An entry that can't be read (another format) gives no cookies. */
    private static List<Cookie> decode(String text) {
        List<Cookie> cookies = new ArrayList<>();
        // RuntimeException also covers a ClassCastException when the stored object is not a list
        // of SerializableHttpCookie.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            for (Object item : (List<?>) in.readObject()) {
                cookies.add(((SerializableHttpCookie) item).getCookie());
            }
        } catch (IOException | ClassNotFoundException | RuntimeException e) {
            // Cookies already read from a broken entry are discarded too, so a host gets either
            // all of its cookies or none.
            cookies.clear();
        }
        return cookies;
    }
}
