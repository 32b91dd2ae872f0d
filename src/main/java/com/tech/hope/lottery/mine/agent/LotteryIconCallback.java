/*
 * Receives the lottery icon download for NextOrderDetailsActivity. A decoded bitmap is set on
 * logoView, and a failure shows a short toast instead and leaves the view as it was.
 */
package com.tech.hope.lottery.mine.agent;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.network2.callback.BitmapCallback;

import okhttp3.Call;

class LotteryIconCallback extends BitmapCallback {
    final NextOrderDetailsActivity activity;

    LotteryIconCallback(NextOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Toast.makeText(this.activity, "彩种图片获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Bitmap bitmap, int id) {
        this.activity.logoView.setImageBitmap(bitmap);
    }
}
