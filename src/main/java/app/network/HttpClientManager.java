/*
 * Builds, once per process, the OkHttpClient handed to OkHttpManager. The client combines a
 * PersistentCookieJar over AndroidCookieStore, a logging interceptor at level NONE, a TLS socket
 * factory, a HeaderInterceptor that reads this object's session, and a disk cache. The remaining
 * methods work on that cookie jar: clearing it, re-saving its cookies under one URL, appending a
 * parsed cookie, and copying its cookies into the android.webkit or com.tencent.smtt.sdk cookie
 * manager.
 */
package app.network;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import app.network2.OkHttpManager;
import app.network2.cookie.PersistentCookieJar;
import app.util.Logger;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.network.cookie.store.AndroidCookieStore;
import com.tech.hope.network.cookie.store.PersistentCookieStore;

import java.io.File;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientManager {
	private static volatile HttpClientManager instance;
	private PersistentCookieJar cookieJar;
	private Interceptor headerInterceptor;
	private HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
	/**
	 * Read by HeaderInterceptor on each POST request to obtain the token.
	 */
	AppPreferences session = AppPreferences.getInstance();

	/**
	 * Double-checked locking on the volatile instance. Only the first caller's context is used,
	 * reduced to the application context.
	 */
	public static HttpClientManager getInstance(Context context) {
		if (instance == null) {
			synchronized (HttpClientManager.class) {
				if (instance == null) {
					instance = new HttpClientManager(context
							.getApplicationContext());
				}
			}
		}
		return instance;
	}

	private HttpClientManager(Context context) {
		// Must run before initHttpClient, because the client builder adds the headerInterceptor
		// field and would otherwise receive null.
		createHeaderInterceptor(context);
		initHttpClient(context);
	}

	private void createHeaderInterceptor(Context context) {
		headerInterceptor = new HeaderInterceptor(this, context);
	}

	static String buildUserAgent(Context context) {
		String userAgent;
		try {
			userAgent = WebSettings.getDefaultUserAgent(context);
		} catch (Exception e) {
			userAgent = System.getProperty("http.agent");
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0, length = userAgent.length(); i < length; i++) {
			char c = userAgent.charAt(i);
			if (c <= '\u001f' || c >= '\u007f') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private void initHttpClient(Context context) {
		File cacheFile = new File(context.getCacheDir(), "cache");
		// Disk cache in <cacheDir>/cache, capped at 1024*100 = 102400 bytes; what it keeps follows
		// HeaderInterceptor's Cache-Control rewrites.
		Cache cache = new Cache(cacheFile, 1024 * 100);

		cookieJar = new PersistentCookieJar(new AndroidCookieStore(context));

		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		// Interceptors run in the order they are added, so the logging interceptor sees each
		// request before headerInterceptor adds its headers.
		OkHttpClient httpClient = new OkHttpClient.Builder()
				.cookieJar(cookieJar).addInterceptor(loggingInterceptor)
				.sslSocketFactory(createSslSocketFactory())
				.addInterceptor(headerInterceptor).cache(cache).build();

		// OkHttpManager keeps only its first instance, so this client takes effect only if no
		// earlier call created one.
		OkHttpManager.getInstance(httpClient);
	}

	/**
	 * Logs rather than throws when the jar or its store is missing.
	 */
	public void clearCookies() {
		if (cookieJar != null) {
			if (cookieJar.getCookieStore() != null) {
				cookieJar.getCookieStore().removeAll();
			} else {
				Logger.debug("CookieManager",
						"CookieMananger's getCookieStore Object is null");
			}
		} else {
			Logger.debug("CookieManager",
					"CookieMananger's persistentCookieJar Object is null");
		}
	}

	/**
	 * Wipes every cookie in the com.tencent.smtt.sdk cookie manager, then sets each cookie from
	 * the jar on url as name=value; domain; path, syncing after each one. Any exception is printed
	 * and swallowed.
	 */
	public void syncTencentCookies(Context context, String url) {
		try {
			// 同步Cookie
			com.tencent.smtt.sdk.CookieSyncManager.createInstance(context);
			com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();

			cookieManager.setAcceptCookie(true);
			cookieManager.removeSessionCookie();// 移除
			cookieManager.removeAllCookie();
			String oldCookie = cookieManager.getCookie(url);
			if (oldCookie != null) {
				Logger.debug("Nat: webView.syncCookieOutter.oldCookie",
						oldCookie);
			}
			List<Cookie> cookies = cookieJar.getCookieStore().getCookies();
			for (Cookie c : cookies) {
				cookieManager.setCookie(url, c.name() + "=" + c.value()
						+ "; domain=" + c.domain() + "; path=" + c.path());
				com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/** 清空后以给定地址重新保存当前全部Cookie */
	public void refreshCookies(String url){
		PersistentCookieStore cookieStore = cookieJar.getCookieStore();
		if (cookieStore != null) {
			// The list is copied first because clearCookies empties the store it came from.
			ArrayList<Cookie> cookies = new ArrayList<>(cookieStore.getCookies());
			clearCookies();
			// Every previously held cookie is re-saved under this single URL.
			cookieStore.saveCookies(HttpUrl.parse(url), cookies);
		}
	}
	
	
	/**
	 * Appends a cookie parsed from cookieString for url, then saves the whole list back under url.
	 */
	public void addCookie(String url, String cookieString){
		PersistentCookieStore cookieStore = cookieJar.getCookieStore();
		List<Cookie> cookies = cookieStore.getCookies();
		cookies.add(Cookie.parse(HttpUrl.parse(url), cookieString));
		cookieStore.saveCookies(HttpUrl.parse(url), cookies);
	}

	/**
	 * Same wipe-then-copy sequence as syncTencentCookies, but on the platform android.webkit
	 * CookieManager.
	 */
	public void syncWebViewCookies(Context context, String url) {
		try {
			// 同步Cookie
			CookieSyncManager.createInstance(context);
			CookieManager cookieManager = CookieManager.getInstance();

			cookieManager.setAcceptCookie(true);
			cookieManager.removeSessionCookie();// 移除
			cookieManager.removeAllCookie();
			String oldCookie = cookieManager.getCookie(url);
			if (oldCookie != null) {
				Logger.debug("Nat: webView.syncCookieOutter.oldCookie",
						oldCookie);
			}
			List<Cookie> cookies = cookieJar.getCookieStore().getCookies();
			for (Cookie c : cookies) {
				cookieManager.setCookie(url, c.name() + "=" + c.value()
						+ "; domain=" + c.domain() + "; path=" + c.path());
				CookieSyncManager.getInstance().sync();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initialises TLS with null key and trust managers, so the platform defaults apply; on either
	 * caught exception the method returns null.
	 */
	private static SSLSocketFactory createSslSocketFactory() {
		SSLSocketFactory ssfFactory = null;
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			sc.init(null, null, new SecureRandom());
			ssfFactory = sc.getSocketFactory();
		} catch (NoSuchAlgorithmException | KeyManagementException e) {
			e.printStackTrace();
		}
		return ssfFactory;
	}
}
