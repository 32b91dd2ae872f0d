/*
 * Runnable, run on OkHttpManager's executor, that delivers a parsed result through onResponse,
 * then onFinish, both with the request's requestId.
 */
package app.network2;

import app.network2.callback.RequestCallback;

class SuccessTask implements Runnable{

	final OkHttpManager manager;
	final RequestCallback callback;
	final Object result;
	final int requestId;

	SuccessTask(OkHttpManager manager, RequestCallback callback, Object result, int requestId){
		this.manager = manager;
		this.callback = callback;
		this.result =result;
		this.requestId = requestId;
	}

	@Override
	public void run() {
		callback.onResponse(result,requestId);
		callback.onFinish(requestId);

	}
}
