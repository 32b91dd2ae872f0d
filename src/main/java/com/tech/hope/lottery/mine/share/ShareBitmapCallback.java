package com.tech.hope.lottery.mine.share;

import android.graphics.Bitmap;

import app.network2.callback.BitmapCallback;
import app.util.ErrorHandler;

import okhttp3.Call;

class ShareBitmapCallback extends BitmapCallback {

    final ShareBaseActivity activity;
    /**
     * The image URL is kept so the same request can be sent again on failure.
     */
    final String code;
    final boolean showDialog;

    ShareBitmapCallback(ShareBaseActivity activity, String code, boolean showDialog) {
        this.activity = activity;
        this.code = code;
        this.showDialog = showDialog;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        // On the first failure the same URL is requested again with the same flag, which shows
        // the loading dialog again. A later failure shows the error instead.
        if (!activity.bitmapRetried) {
            activity.bitmapRetried = true;
            activity.requestShareBitmap(code, showDialog);
        } else {
            ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        }
    }

    @Override
    public void onResponse(Bitmap bitmap, int id) {
        activity.dismissLoading();
        // A null bitmap leaves the share dialog unopened.
        if (bitmap != null) {
            activity.shareInfo.setBanner(bitmap);
            //调用分享弹窗
            activity.showShareDialog(showDialog);
        }
    }
}
