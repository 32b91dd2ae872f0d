package app.network2.request;

import app.network2.OkHttpManager;
import app.network2.callback.RequestCallback;
import app.network2.http.HttpRequest;
import okhttp3.Call;

/**
 * Sends a request and hands its outcome to a callback. Made by OkHttpManager.newRequestBuilder(),
 * it is itself the builder of a GET request; build() of any other builder wraps that builder.
 */
public class RequestCall extends GetRequest {

	private final RequestBuilder<?> source;

	public RequestCall() {
		source = this;
	}

	RequestCall(RequestBuilder<?> source) {
		this.source = source;
	}

	@Override
	public RequestCall build() {
		return this;
	}

	/**
	 * Sends the request in the background through OkHttpManager's client; the callback runs on the
	 * main thread.
	 */
	public void execute(RequestCallback<?> callback) {
		OkHttpManager manager = OkHttpManager.getDefault();
		Call call = manager.getClient().newCall(source.createRequest());
		manager.enqueue(new HttpRequest(source, call), callback);
	}

	/** The same as execute. */
	public void enqueue(RequestCallback<?> callback) {
		execute(callback);
	}
}
