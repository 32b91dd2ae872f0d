/*
 * Receives the reply to the agent application request and reports it through the activity; both
 * onError and onResponse close the loading dialog first, then onError shows an error toast with
 * the exception message.
 */
package com.tech.hope.lottery.mine.applyagent;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyAgentCallback extends StringCallback {
    final ApplyAgentActivity activity;
    ApplyAgentCallback(ApplyAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int code) {
        //提交申请失败提示
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int code) {
        activity.dismissLoading();
        Logger.info("ApplyAgentActivity", "发送消息获取类型的response: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getInt throws when errcode is missing or not numeric, so such a reply is only
            // logged, with no dialog or toast.
            int errorno = jsonObject.getInt("errcode");
            String errmsg = jsonObject.optString("errmsg");
            // errcode 0 shows the data field in the dialog, whose confirm moves to the reviewing
            // screen; 24003 shows errmsg and leads to ConnectInfoActivity; any other code only
            // toasts errmsg.
            if (errorno == 0) {
                String data = jsonObject.optString("data");
                activity.showResultDialog(data, errorno);
            } else if(errorno == 24003){
                activity.showResultDialog(errmsg, errorno);
            }else {
                Toast.makeText(activity,errmsg,Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
