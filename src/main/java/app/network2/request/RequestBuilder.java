package app.network2.request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * What every request builder holds: url, tag, headers, params and the id that its callback
 * receives. T is the concrete builder, so a chain of calls keeps its type.
 */
public abstract class RequestBuilder<T extends RequestBuilder<T>> {

	private static final AtomicInteger lastId = new AtomicInteger();

	private final int id = lastId.incrementAndGet();
	String url;
	Object tag;
	final Map<String, String> headers = new LinkedHashMap<>();
	final Map<String, String> params = new LinkedHashMap<>();

	public T url(String url) {
		this.url = url;
		return self();
	}

	/** OkHttpManager.cancel(tag) stops the requests that carry tag. */
	public T tag(Object tag) {
		this.tag = tag;
		return self();
	}

	public T addHeader(String name, String value) {
		headers.put(name, value);
		return self();
	}

	public T addParam(String name, String value) {
		params.put(name, value);
		return self();
	}

	public int getId() {
		return id;
	}

	/** The call that sends this request. */
	public RequestCall build() {
		return new RequestCall(this);
	}

	/** The OkHttp request that this builder describes. */
	abstract Request createRequest();

	/** A request to httpUrl with this builder's tag and headers; the method is left to the caller. */
	Request.Builder requestTo(HttpUrl httpUrl) {
		Request.Builder builder = new Request.Builder().url(httpUrl).tag(tag);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			builder.addHeader(header.getKey(), header.getValue());
		}
		return builder;
	}

	/** url with the params added to its query. */
	HttpUrl urlWithParams() {
		HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			builder.addQueryParameter(param.getKey(), param.getValue());
		}
		return builder.build();
	}

	@SuppressWarnings("unchecked")
	private T self() {
		return (T) this;
	}
}
