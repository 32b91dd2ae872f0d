/*
 * Reads the server reply to an amount-increase request and picks the next step from its errcode.
 * Both the error path and the response path first dismiss the activity's loading indicator. Code 0
 * shows a submitted dialog whose confirm closes the page. Code 16406 shows one whose confirm opens
 * the bind-card screen, and code 24003 one whose confirm opens the contact-information screen.
 * Each confirm listener reaches the activity through this callback's activity field, and any other
 * code goes to ErrorHandler together with errmsg.
 */
package com.tech.hope.lottery.mine.creditline;

import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the amount-application response and routes the user by error code.
 */
class ApplyForAmountCallback extends StringCallback {
    final ApplyForAmountActivity activity;

    ApplyForAmountCallback(ApplyForAmountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Dismissed first so that a failed request does not leave the loading indicator showing
        // under the toast.
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();
        // A null body ends handling with no message, after the loading indicator has already been
        // dismissed.
        if (response == null) {
            return;
        }
        Logger.info("ApplyForAmountActivity", "申请提额的response ：" + response);
        try {
            JSONObject json = new JSONObject(response);
            // errcode is required. A response without it goes to the catch, which shows an error toast.
            int result = json.getInt("errcode");
            // optString gives an empty string when errmsg is absent, so handleErrorCode still
            // receives a non-null message.
            String message = json.optString("errmsg");
            if (result == 0) {
                CommonCustomDialog dialog = new CommonCustomDialog(activity, "已提交申请，待审核", "好的",
                        R.color.color_ffd005);
                dialog.setConfirmListener(new AmountSubmittedListener(this));
                dialog.show();
            } else if (result == 16406) {
                CommonCustomDialog dialog = new CommonCustomDialog(activity, "请先绑定银行卡设定交易密码",
                        "好的", R.color.color_ffd005);
                dialog.setConfirmListener(new AmountBindCardListener(this));
                dialog.show();
            } else if (result == 24003) {
                CommonCustomDialog dialog = new CommonCustomDialog(activity, "请先维护联系方式", "好的",
                        R.color.color_ffd005);
                dialog.setConfirmListener(new ContactInfoPromptListener(this));
                dialog.show();
            } else {
                ErrorHandler.getInstance().handleErrorCode(activity, result, message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
        }
    }
}
