/*
 * Receives the X5 web kernel initialisation callbacks started by MainApplication.initX5 and only
 * logs whether the kernel view loaded successfully.
 */
package com.tech.hope.lottery.base;

import app.util.Logger;

import com.tencent.smtt.sdk.QbSdk;

class X5InitCallback implements QbSdk.PreInitCallback {

    final MainApplication app;

    X5InitCallback(MainApplication app) {
        this.app = app;
    }

    @Override
    public void onViewInitFinished(boolean arg0) {
        //x5內核初始化完成的回调，为true表示x5内核加载成功
        Logger.verbose("MainApplication", "onViewInitFinished is " + arg0);
    }

    @Override
    public void onCoreInitFinished() {

    }
}
