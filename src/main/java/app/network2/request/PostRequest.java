package app.network2.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;

/** A POST request whose params go as a form body. */
public class PostRequest extends PostBuilder {

	@Override
	Request createRequest() {
		FormBody.Builder form = new FormBody.Builder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			form.add(param.getKey(), param.getValue());
		}
		return requestTo(HttpUrl.get(url)).post(form.build()).build();
	}
}
