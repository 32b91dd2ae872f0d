package com.tech.hope.lottery.mine.recording;

import android.graphics.Bitmap;

import app.network2.callback.BitmapCallback;

import okhttp3.Call;

/**
 * Title: GameDetailsImageCallback
 * 图片
 */
class GameDetailsImageCallback extends BitmapCallback {
    final GameDetailsActivity activity;
    final String imageUrl;

    /**
     * Instantiates a new Game details image callback.
     *
     * @param activity      the activity
     * @param imageUrl 游戏图片
     */
    GameDetailsImageCallback(GameDetailsActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The first failed download calls loadCompanyLogo again with the same URL; a second
        // failure leaves the layout's logo.
        if (!activity.logoRetried) {
            activity.logoRetried = true;
            activity.loadCompanyLogo(imageUrl);
        }
    }

    @Override
    public void onResponse(Bitmap response, int id) {
        // A null bitmap leaves the current logo in place.
        if (response != null) {
            activity.companyLogo.setImageBitmap(response);
        }
    }
}
