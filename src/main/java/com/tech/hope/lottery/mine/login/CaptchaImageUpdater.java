/*
 * Runnable that puts a captcha bitmap into LoginActivity's captcha image view; CaptchaLoadCallback
 * posts it to the UI thread.
 */
package com.tech.hope.lottery.mine.login;

import android.graphics.Bitmap;

/**
 * 验证码图片更新任务（在主线程执行）
 */
class CaptchaImageUpdater implements Runnable {
    final CaptchaLoadCallback owner;
    final Bitmap bitmap;

    CaptchaImageUpdater(CaptchaLoadCallback owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        owner.activity.captchaImage.setImageBitmap(bitmap);
    }
}
