/*
 * Handles the captcha image request for LoginActivity. parseResponse decodes the response body
 * straight into a Bitmap and hands it to CaptchaImageUpdater, so onResponse has nothing left to
 * do. On failure it shows the error message and puts a refresh-failed drawable in the captcha
 * view.
 */
package com.tech.hope.lottery.mine.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.network2.callback.RequestCallback;

import com.tech.jingcai.lottery.R;

import okhttp3.Call;
import okhttp3.Response;

import app.util.ErrorHandler;

/**
 * Captcha load callback - 验证码加载回调
 */
class CaptchaLoadCallback extends RequestCallback {
    final LoginActivity activity;

    CaptchaLoadCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object parseResponse(Response response, int id) throws Exception {
        activity.hideLoading();
        // Decode the captcha image from the response body
        Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
        // Android views may only be changed on the UI thread, so the bitmap is set through
        // runOnUiThread instead of directly here.
        activity.runOnUiThread(new CaptchaImageUpdater(this, bitmap));
        return true;
    }

    @Override
    public void onResponse(Object response, int id) {
        // Not needed
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Show error toast
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        activity.captchaImage.setImageResource(R.drawable.commen_refresh_fail);
    }
}
