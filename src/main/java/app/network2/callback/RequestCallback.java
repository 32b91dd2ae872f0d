package app.network2.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of one request. validateResponse and parseResponse run on OkHttp's thread;
 * onResponse, onError and onFinish run on OkHttpManager's executor (the main thread). id is the
 * request's id.
 */
public abstract class RequestCallback<T> {

	/** Stands in for a missing callback: reads nothing and drops every result. */
	public static final RequestCallback<Object> DEFAULT = new RequestCallback<Object>() {
		@Override
		public Object parseResponse(Response response, int id) {
			return null;
		}

		@Override
		public void onError(Call call, Exception e, int id) {
		}

		@Override
		public void onResponse(Object response, int id) {
		}
	};

	/** Only a 2xx response is parsed; any other reaches onError. */
	public boolean validateResponse(Response response, int id) {
		return response.isSuccessful();
	}

	public abstract T parseResponse(Response response, int id) throws Exception;

	public abstract void onError(Call call, Exception e, int id);

	public abstract void onResponse(T response, int id);

	public void onFinish(int id) {
	}
}
