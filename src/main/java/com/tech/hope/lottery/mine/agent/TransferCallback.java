/*
 * Handles the reply to TransferActivity's transfer request. errcode 0 toasts success and finishes
 * the activity. Any other code shows errmsg in the activity's message dialog and leaves the screen
 * open. Network failures show the exception message as a toast, and a malformed body is only
 * printed.
 */
package com.tech.hope.lottery.mine.agent;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class TransferCallback extends StringCallback {
    
    final TransferActivity activity;
    
    TransferCallback(TransferActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception e, int i) {
        activity.dismissLoading();
        app.util.ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }
    
    @Override
    public void onResponse(String response, int i) {
        activity.dismissLoading();
        if (response != null) {
            Logger.info("TransferActivity", "代理转账给下级的response ：" + response);
            try {
                JSONObject jsonBase = new JSONObject(response);
                int errorCode = jsonBase.getInt("errcode");
                String msg = jsonBase.optString("errmsg");
                switch (errorCode) {
                    case 0: {
                        Toast.makeText(activity, "转账成功", Toast.LENGTH_SHORT).show();
                        activity.finish();
                    }
                    break;
                    default:
                        activity.showMessageDialog(msg);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
