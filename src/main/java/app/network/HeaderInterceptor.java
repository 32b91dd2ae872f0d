/*
 * OkHttp interceptor that adds the ver, rType and User-Agent headers to every outgoing request,
 * adds the session token to POST requests, and forces cache-only when there is no network. After
 * the chain returns, it rewrites the response's Cache-Control for the Cache set up by
 * HttpClientManager. Online, responses may be cached for 60*60*24*7 = 604800 seconds (7 days).
 * Offline, they are marked only-if-cached with max-stale 60*60*24*28 = 2419200 seconds (28 days).
 */
package app.network;

import android.content.Context;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {

	final HttpClientManager owner;
	final Context context;

	HeaderInterceptor(HttpClientManager httpClientManager, Context context) {
		this.owner = httpClientManager;
		this.context = context;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request originalRequest = chain.request();
		Request.Builder requestBuilder = originalRequest.newBuilder();
		requestBuilder.addHeader("ver", DeviceInfo.versionName(context));
		requestBuilder.addHeader("rType", String.valueOf(3));
		String userAgent = HttpClientManager.buildUserAgent(context);
		requestBuilder.removeHeader("User-Agent").addHeader(
				"User-Agent", userAgent);
		// Only POST requests carry the token, and only when owner.session and its token are both
		// non-null.
		if (originalRequest.method().equals("POST")) {
			if(owner.session != null && owner.session.getToken()!=null){
				requestBuilder.addHeader("token", owner.session.getToken());
			}
		}

		// 处理缓存
		int maxStale = 60 * 60 * 24 * 28;
		// With no network, FORCE_CACHE makes OkHttp answer from the cache alone. The build()
		// result on the next line is discarded, and the build() after this block picks up the
		// setting.
		if (NetworkUtil.getNetworkType(context) == NetworkUtil.NETWORK_NONE) {
			requestBuilder.cacheControl(CacheControl.FORCE_CACHE)
					.build();
			Logger.error("CookieManager", "no network!");
		}
		Request build = requestBuilder.build();
		Response response = chain.proceed(build);
		// Network state is checked again after proceed, so the response headers follow the state
		// at that moment, not the state before the request.
		if (NetworkUtil.getNetworkType(context) != NetworkUtil.NETWORK_NONE) {
			int maxAgeSt = 60 * 60 * 24 * 7;
			response = response.newBuilder()
					.header("Cache-Control", "public, max-age=" + maxAgeSt)
					.addHeader("Cookie", "max-age=" + maxAgeSt)
					.removeHeader("Pragma").build();
		} else {
			Logger.error("CookieManager", "network error");
			response = response.newBuilder()
					.header("Cache-Control",
							"public, only-if-cached, max-stale=" + maxStale)
					.removeHeader("Pragma").build();
		}
		return response;
	}
}
