/*
 * Handles the one-click transfer response on the game screen, and the outcome depends on the
 * transferType string given at construction. Network errors and a null response both show the
 * activity's error dialog with no message.
 */
package com.tech.hope.lottery.buylottery.game;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.Logger;

import com.tech.hope.lottery.base.AppManager;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏界面一键转账的回调函数
 */
class TransferCallback extends StringCallback {
    final GameWebViewActivity activity;
    /**
     * Compared as text, so it must be exactly "1" or "2" to reach those branches.
     */
    final String transferType;

    TransferCallback(GameWebViewActivity gameWebViewActivity, String transferType) {
        activity = gameWebViewActivity;
        this.transferType = transferType;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.hideLoading();
        // null means there is no server message for the dialog to show.
        activity.showErrorDialog(null);
    }

    @Override
    public void onResponse(String response, int id) {
        // Hidden before parsing, so the spinner stops even when the catch below swallows a parse
        // error.
        activity.hideLoading();
        Logger.info("11111", response + " ");
        if (response != null) {
            Logger.info("GameWebViewActivity", "游戏界面一键转账的response ：" + response);
            try {
                JSONObject result = new JSONObject(response);
                // A missing or non-numeric errcode throws here and is only logged, with no dialog
                // or toast.
                int code = result.getInt("errcode");
                String msg = result.optString("errmsg");
                // Type "2" closes the extra activities on success, otherwise it shows the
                // server's errmsg. Type "1" toasts success only when the server took it.
                if (transferType.equals(String.valueOf(2))) {
                    if (code == 0) {
                        // 接口访问成功
                        AppManager.getInstance().finishExtraActivities();
                    } else {
                        // 透传接口返回错误
                        activity.showErrorDialog(msg);
                    }
                } else if (transferType.equals(String.valueOf(1)) && code == 0) {
                    // 转入
                    Toast.makeText(activity, "转入成功", Toast.LENGTH_SHORT).show();
                } else {
                    // A refused transfer-in, and every transferType other than "1" or "2".
                    Toast.makeText(activity, "转入失败，请重试", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A null body is treated the same way as a network error.
            activity.showErrorDialog(null);
        }
    }
}
