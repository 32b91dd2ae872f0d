/*
 * Handles the reply to a daily sign-in for MineFragment. It dismisses the loading dialog, then on
 * errcode 0 shows a DelayDismissDialog with the score gained from the data object. It then sets
 * the fragment's isLoading flag and sign-board image and calls fetchUserInfo(true) so user data is
 * requested again. Other errcodes go to ErrorHandler.
 */
package com.tech.hope.lottery.minecallbacks;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.DelayDismissDialog;
import com.tech.jingcai.lottery.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class SignInCallback extends StringCallback {
    private final MineFragment fragment;

    SignInCallback(MineFragment fragment) {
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
        if (response != null) {
            Logger.info("MineFragment", "每日签到的response ：" + response);  
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    DelayDismissDialog dialog = new DelayDismissDialog(fragment.getActivity(), "签到成功", "+" + dataObject.optString("score") + "成长值");
                    dialog.show();
                    // These two lines set the same state that UserInfoCallback sets when the
                    // server's isSign is nonzero, so the board matches that state before the
                    // reload answers.
                    fragment.isLoading = true;
                    fragment.signBoard.setImageResource(R.drawable.fragment_mine_not_sign);
                    // The reload is requested after the board is updated, so a later user-info
                    // reply can set isLoading and the image again.
                    fragment.fetchUserInfo(true); 
                } else {
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
