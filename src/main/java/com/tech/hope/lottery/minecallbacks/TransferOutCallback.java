/*
 * Handles the reply to a transfer-out request for MineFragment. It dismisses the loading dialog,
 * and on errcode 0 shows a success toast and calls fetchBalance so the displayed balance is
 * requested again. Other errcodes go to ErrorHandler.handleErrorCode, transport errors go to its
 * error toast, and an unparseable reply only prints a stack trace.
 */
package com.tech.hope.lottery.minecallbacks;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class TransferOutCallback extends StringCallback {
    private final MineFragment fragment;

    TransferOutCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        fragment.dismissLoadingDialog();
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        fragment.dismissLoadingDialog();
        // A null response is ignored without any message, after the dialog has already been
        // dismissed.
        if (response != null) {
            Logger.info("MineFragment", "游戏界面一键转账的response ：" + response); 
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    Toast.makeText(fragment.getActivity(), "转出成功", Toast.LENGTH_SHORT).show();
                    // The balance is fetched only on success, so a failed transfer leaves the
                    // displayed amount as it was.
                    fragment.fetchBalance();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
