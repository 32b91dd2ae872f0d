/*
 * Applies the server's captcha check result to the registration screen: a data.status of 1 means
 * passed and any other value, such as 0 or 2, means failed. It hides the tap-to-verify label,
 * shows the matching success or fail label and rechecks the register button. A network error
 * instead shows a toast and resets the captcha state.
 */
package com.tech.hope.lottery.mine.login;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;

import okhttp3.Call;

class RegisterStatusCallback extends StringCallback {

    final RegisterActivity activity;

    RegisterStatusCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

        activity.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        activity.resetCaptchaState();
    }

    @Override
    public void onResponse(String response, int id) {

        activity.dismissLoadingDialog();

        if (response != null) {
            // The body must be a JSON object whose data object holds status. Any other shape makes
            // the Gson getters throw, and this method does not catch it.
            JsonElement jsonElement = new Gson().fromJson(response, JsonElement.class);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            JsonObject data = jsonObject.get("data").getAsJsonObject();
            int status = data.get("status").getAsInt();
            activity.captchaVerified = status == 1;
            activity.authText.setVisibility(View.GONE);
            activity.verifySuccessText.setVisibility(activity.captchaVerified ? View.VISIBLE : View.GONE);
            activity.verifyFailText.setVisibility(activity.captchaVerified ? View.GONE : View.VISIBLE);
            activity.updateRegisterButton();
        }
    }
}
