package com.tech.hope.network.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Abstraction for a persisted cookie store.
 */
public interface PersistentCookieStore {

    /**
     * @param uri the URL that will own the cookies.
     * @param cookies the cookies.
     */
    void saveCookies(HttpUrl uri, List<Cookie> cookies);

    /**
     * @param url the URL that will own the cookie.
     * @return a list of cookies associated with the URL provided.
     */
    List<Cookie> loadCookies(HttpUrl url);

    /**
     * @return all cookies from the store.
     */
    List<Cookie> getCookies();

    /**
     * Removes all the cookies.
     */
    boolean removeAll();
}
