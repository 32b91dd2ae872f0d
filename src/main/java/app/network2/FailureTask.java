/*
 * Runnable, run on OkHttpManager's executor, that reports a failed request: onError with the call,
 * the error and the requestId, then onFinish.
 */
package app.network2;

import app.network2.callback.RequestCallback;
import okhttp3.Call;

class FailureTask implements Runnable{

	final OkHttpManager manager;
	final RequestCallback callback;
	final Call call;
	final Exception error;
	final int requestId;

	FailureTask(OkHttpManager manager, RequestCallback callback, Call call, Exception error, int requestId){
		this.manager = manager;
		this.callback = callback;
		this.call =call;
		this.error = error;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		callback.onError(call,error,requestId);
		callback.onFinish(requestId);
	}
}
