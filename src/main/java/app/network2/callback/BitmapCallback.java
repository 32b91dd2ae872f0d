package app.network2.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

/** Decodes the response body as an image for onResponse; a body that is no image gives null. */
public abstract class BitmapCallback extends RequestCallback<Bitmap> {

	@Override
	public Bitmap parseResponse(Response response, int id) {
		return BitmapFactory.decodeStream(response.body().byteStream());
	}
}
