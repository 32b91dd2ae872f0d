/*
 * OkHttp callback for one request that turns the outcome into a single dispatch on OkHttpManager.
 * Failure is dispatched for transport errors, cancellation, a response rejected by
 * validateResponse, or any exception while parsing. Otherwise the parsed object is dispatched as
 * success.
 */
package app.network2;

import java.io.IOException;

import app.network2.callback.RequestCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResponseCallback implements Callback {

	final OkHttpManager manager;
	final RequestCallback callback;
	final int requestId;

	ResponseCallback(OkHttpManager manager, RequestCallback callback, int requestId) {
		this.manager = manager;
		this.callback = callback;
		this.requestId = requestId;
	}

	@Override
	public void onFailure(Call call, IOException e) {
		manager.dispatchFailure(call, e, callback,requestId);
	}

	@Override
	public void onResponse(Call call, Response response) {
		try {
			if (call.isCanceled()) {
				IOException e = new IOException("Canceled!");
				manager.dispatchFailure(call, e, callback,requestId);
				return;
			}
			if (!callback.validateResponse(response,requestId)){
				IOException e = new IOException("request failed , reponse's code is : " + response.code());
				manager.dispatchFailure(call, e, callback,requestId);
				return;
			}
			Object output = callback.parseResponse(response,requestId);
			manager.dispatchSuccess(output, callback, requestId);
		} catch (Exception e) {
			manager.dispatchFailure(call, e, callback,requestId);
		} finally {
			// The body is closed on every path once parsing ends, so parseResponse must consume it
			// before returning.
			if (response.body() != null) {
				response.body().close();
			}
		}
	}
}
