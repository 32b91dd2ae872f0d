/*
 * Full-screen retry prompt. Its two package-private methods keep at most one LoadingDialog at a
 * time.
 */
package com.tech.hope.lottery.commen;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

/**
 * 彩种数据加载失败时显示的整屏提示, 点击屏幕重新请求彩种列表
 */
public class NoNetworkScreen extends TextView {
    final Context context;
    private LoadingDialog loadingDialog;

    public NoNetworkScreen(Context context) {
        super(context);
        this.context = context;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        setTextColor(getResources().getColor(R.color.color_888888));
        setText("网络连接失败,请单击界面重试");
        setOnClickListener(new NoNetworkRetryListener(this));
    }

    /**
     * Does nothing while a dialog is already held, so repeated calls never stack dialogs.
     */
    void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
        }
    }

    /**
     * Clearing the field lets the next showLoading create a fresh dialog; with none showing this
     * does nothing.
     */
    void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
