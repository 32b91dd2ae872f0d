/*
 * Handles the server reply to an agent-status request made from MineFragment. Both outcomes first
 * dismiss the fragment's loading dialog, and a transport error is shown as a toast through
 * ErrorHandler. A reply with errcode 0 opens ApplyAgentActivity with the status, the picture and
 * the full raw response; any other errcode shows the server's errmsg as a short toast.
 */
package com.tech.hope.lottery.minecallbacks;

import android.content.Intent;
import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.lottery.mine.applyagent.ApplyAgentActivity;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class AgentStatusCallback extends StringCallback {
    private final MineFragment fragment;

    AgentStatusCallback(MineFragment fragment) {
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
        Logger.info("MineFragment", "发送消息获取类型的response: " + response);
        try {
            JSONObject JSONObject = new JSONObject(response);
            // getInt throws JSONException when errcode is absent, which skips both branches and
            // only prints the stack trace; errmsg uses optString, so a missing message does not
            // throw.
            int errcode = JSONObject.getInt("errcode");
            String errmsg = JSONObject.optString("errmsg");

            if (errcode == 0) {  
                JSONObject applyObject = JSONObject.optJSONObject("data");
                String status = applyObject.optString("status");
                String pic = applyObject.optString("pic");
                // The whole response string is passed along besides the two extracted fields, so
                // the activity also receives the data object unparsed.
                Intent intent = ApplyAgentActivity.createIntent(fragment.getActivity(), status, response, pic);
                fragment.startActivity(intent);
            } else {  
                Toast.makeText(fragment.getActivity(), errmsg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
