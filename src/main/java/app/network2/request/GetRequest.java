package app.network2.request;

import okhttp3.Request;

/** A GET request; its params go into the url's query. */
public abstract class GetRequest extends RequestCallBuilder {

	@Override
	Request createRequest() {
		return requestTo(urlWithParams()).get().build();
	}
}
