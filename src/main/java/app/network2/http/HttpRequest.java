package app.network2.http;

import app.network2.request.RequestBuilder;
import okhttp3.Call;

/** A request on its way: the builder that describes it and the OkHttp call that sends it. */
public class HttpRequest {

	private final RequestBuilder<?> request;
	private final Call call;

	public HttpRequest(RequestBuilder<?> request, Call call) {
		this.request = request;
		this.call = call;
	}

	public RequestBuilder<?> getRequest() {
		return request;
	}

	public Call getCall() {
		return call;
	}
}
