/*
 * Handles the firm logo request. A decoded bitmap is put into the activity's logoView, a null
 * bitmap is ignored, and a failure only shows the error message as a toast.
 */
package com.tech.hope.lottery.buylottery.game;

import android.graphics.Bitmap;

import app.network2.callback.BitmapCallback;
import app.util.ErrorHandler;

import okhttp3.Call;

class LogoLoadCallback extends BitmapCallback {
    final FirmAllGamesActivity activity;

    LogoLoadCallback(FirmAllGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(Bitmap response, int id) {
        if (response != null) {
            activity.logoView.setImageBitmap(response);
        }
    }
}
