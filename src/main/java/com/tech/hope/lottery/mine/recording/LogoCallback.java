/*
 * Stores the downloaded logo bitmap in the order details activity's logo field; a failed download
 * only shows an error toast and leaves logo unchanged.
 */
package com.tech.hope.lottery.mine.recording;

import android.graphics.Bitmap;

import app.network2.callback.BitmapCallback;
import app.util.ErrorHandler;

import okhttp3.Call;

class LogoCallback extends BitmapCallback {

    final BettingOrderDetailsActivity activity;

    LogoCallback(BettingOrderDetailsActivity activity) {this.activity = activity;}

    @Override
    public void onError(Call call, Exception e, int id) { ErrorHandler.getInstance().showErrorToast(activity, e.getMessage()); }


    @Override
    public void onResponse(Bitmap bitmap, int id) { activity.logo = bitmap; }
}
