package app.network2.cookie;

import com.tech.hope.network.cookie.store.PersistentCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * OkHttp's cookie jar over a persistent store: the cookies that a response sets are saved, and
 * each request sends those saved for its host.
 */
public class PersistentCookieJar implements CookieJar {

	private final PersistentCookieStore cookieStore;

	public PersistentCookieJar(PersistentCookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	@Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		cookieStore.saveCookies(url, cookies);
	}

	@Override
	public List<Cookie> loadForRequest(HttpUrl url) {
		return cookieStore.loadCookies(url);
	}

	public PersistentCookieStore getCookieStore() {
		return cookieStore;
	}
}
