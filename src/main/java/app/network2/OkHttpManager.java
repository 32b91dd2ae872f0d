/*
 * Process-wide holder of the OkHttpClient and an ExecutorProvider. enqueue sends an HttpRequest's
 * call with a ResponseCallback, which validates and parses the response on OkHttp's thread.
 * Results come back through dispatchSuccess or dispatchFailure, which run a SuccessTask or
 * FailureTask on the provider's executor. Static factories hand out new request builders.
 */
package app.network2;

import app.network2.callback.RequestCallback;
import app.util.debug.ExecutorProvider;
import app.network2.http.HttpRequest;
import app.network2.request.FormRequestBuilder;
import app.network2.request.PostRequest;
import app.network2.request.RequestCall;

import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Description: Http请求
 */
public class OkHttpManager {

	private static volatile OkHttpManager instance;

	private ExecutorProvider threadPool;
	private OkHttpClient client;

	/**
	 * The client argument matters only on first creation; later calls, including getDefault's
	 * null, return the existing instance unchanged.
	 */
	public static OkHttpManager getInstance(OkHttpClient client) {
		if (instance == null) {
			synchronized (OkHttpManager.class) {
				if (instance == null) {
					instance = new OkHttpManager(client);
				}
			}
		}
		return instance;
	}

	public static OkHttpManager getDefault() {
		return getInstance(null);
	}

	public static PostRequest newPostRequest() {
		return new PostRequest();
	}

	public static FormRequestBuilder newFormRequest() {
		return new FormRequestBuilder();
	}

	public Executor getExecutor(){
		return threadPool.getExecutor();
	}
	
	public OkHttpClient getClient() {
		return client;
	}

	public static RequestCall newRequestBuilder() {
		return new RequestCall();
	}

	public OkHttpManager(OkHttpClient client) {
		// A null client gets a plain OkHttpClient, without HttpClientManager's cookies, cache or
		// headers.
		if (client == null) {
			this.client = new OkHttpClient();
		}else{
			this.client = client;
		}
		threadPool = ExecutorProvider.getInstance();
	}

	public void enqueue(HttpRequest request, RequestCallback callback) {
		// A null callback is replaced by RequestCallback.DEFAULT, so ResponseCallback always has a
		// callback to use.
		if (callback == null) callback = RequestCallback.DEFAULT;
		int requestId = request.getRequest().getId();
		request.getCall().enqueue(new ResponseCallback(this, callback, requestId));
	}
	

	public void dispatchFailure(final Call call, final Exception error, final RequestCallback callback, final int requestId) {
		if (callback == null) return;
		threadPool.execute(new FailureTask(this, callback, call, error, requestId));
	}

	public void dispatchSuccess(final Object result, final RequestCallback callback, final int requestId) {
		if (callback == null) return;
		threadPool.execute(new SuccessTask(this, callback, result, requestId));
	}
	

	/**
	 * Cancels every queued and running call whose request tag equals tag; tag must be non-null,
	 * since equals is called on it.
	 */
	public void cancel(Object tag) {
		for (Call call : client.dispatcher().queuedCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
		for (Call call : client.dispatcher().runningCalls()) {
			if (tag.equals(call.request().tag())) {
				call.cancel();
			}
		}
	}

}
