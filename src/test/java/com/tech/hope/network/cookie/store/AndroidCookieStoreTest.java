/*
 * Saves a cookie with a Max-Age through one PersistentCookieJar over an AndroidCookieStore, then
 * reads cookies through a second jar and store built on the same Application. The cookie can only
 * reach the second jar through what the store keeps for the Application. The request path differs
 * from the login path but falls under Path=/ on the same host, so the cookie matches.
 */
package com.tech.hope.network.cookie.store;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.network2.cookie.PersistentCookieJar;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A session cookie that the server sets is still sent after the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class AndroidCookieStoreTest {

    @Test
    public void aCookieSurvivesARestart() {
        Application app = RuntimeEnvironment.getApplication();
        HttpUrl url = HttpUrl.get("http://lottery.test/member/user/login");
        Cookie session = Cookie.parse(url, "session=abc123; Path=/; Max-Age=3600");
        new PersistentCookieJar(new AndroidCookieStore(app)).saveFromResponse(url, Collections.singletonList(session));

        List<Cookie> sent = new PersistentCookieJar(new AndroidCookieStore(app))
                .loadForRequest(HttpUrl.get("http://lottery.test/member/account/get-balance"));

        assertEquals(1, sent.size());
        assertEquals("abc123", sent.get(0).value());
    }
}
