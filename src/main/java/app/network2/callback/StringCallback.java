package app.network2.callback;

import java.io.IOException;

import okhttp3.Response;

/** Hands the response body as text to onResponse. */
public abstract class StringCallback extends RequestCallback<String> {

	@Override
	public String parseResponse(Response response, int id) throws IOException {
		return response.body().string();
	}
}
