/*
 * Handles the reply to a trial-account request for MineFragment by saving the returned account
 * into the userinfo SharedPreferences. It then shows a notice dialog whose confirm action is a
 * TrialConfirmListener built from this callback. On errcode 0 it stores the token (only if
 * present), id, username, user type, rebates, pay and nickname, with login_status true. Any other
 * errcode is reported through ErrorHandler, and login_status is set to false.
 */
package com.tech.hope.lottery.minecallbacks;

import android.content.Context;
import android.content.SharedPreferences;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class TrialUserCallback extends StringCallback {
    /**
     * The field is package-private rather than private, so code in the same package, such as
     * TrialConfirmListener, can read the fragment through this callback.
     */
    final MineFragment fragment;

    TrialUserCallback(MineFragment fragment) {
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
        Logger.info("MineFragment", "试玩用户提交返回的response ：" + response);  
        // This check runs after the dialog is dismissed and the reply is logged, so a reply
        // arriving while the fragment has no activity writes no preferences.
        if (fragment.getActivity() == null) return;
        SharedPreferences sp = fragment.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int errcode = jsonObject.getInt("errcode");
            String errmsg = jsonObject.optString("errmsg");
            if (errcode == 0) {
                JSONObject object = jsonObject.getJSONObject("data");
                // The token is written only when the key exists, so a reply without one keeps the
                // token already stored.
                if (object.has("token")) {
                    editor.putString("token", object.optString("token"));
                }
                // getInt and getString throw JSONException for a missing id, username or
                // user_type. apply() is then never reached, so none of the pending edits are saved
                // and no dialog is shown.
                editor.putInt("userId", object.getInt("id"));
                editor.putString("username", object.getString("username"));
                editor.putInt("userType", object.getInt("user_type"));
                editor.putString("maxRebate", object.optString("max_rebate"));
                editor.putString("rebate", object.optString("rebate"));
                editor.putString("pay", object.optString("pay"));
                editor.putString("nickname", object.optString("nickname"));
                editor.putBoolean("login_status", true);
                editor.apply();
                CommonCustomDialog customDialog = new CommonCustomDialog(fragment.getActivity(), "免费试玩账户，只能试玩彩票游戏，试玩赔率与正式游戏无关", "确定", -1);
                customDialog.setConfirmListener(new TrialConfirmListener(this));
                customDialog.show();
            } else {
                ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                editor.putBoolean("login_status", false);
                // The failure branch saves with the synchronous commit(), while the success path
                // uses the asynchronous apply().
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
