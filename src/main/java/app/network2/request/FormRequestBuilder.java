package app.network2.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST request whose body is the given content (JSON as a rule) of the given media type. Its
 * params go into the url's query.
 */
public class FormRequestBuilder extends RequestBuilder<FormRequestBuilder> {

	private String content;
	private MediaType mediaType;

	public FormRequestBuilder content(String content) {
		this.content = content;
		return this;
	}

	public FormRequestBuilder mediaType(MediaType mediaType) {
		this.mediaType = mediaType;
		return this;
	}

	@Override
	Request createRequest() {
		return requestTo(urlWithParams()).post(RequestBody.create(mediaType, content)).build();
	}
}
