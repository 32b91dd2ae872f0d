/*
 * Handles the server reply to a borrow request made from LoanActivity. Both callbacks first
 * dismiss the loading indicator. A network failure becomes an error toast, while a reply is parsed
 * as JSON and its errcode picks the outcome. Success marks the activity and offers the loan
 * records screen, codes 16406 and 24003 open dialogs leading to card binding or contact setup, and
 * every other code goes to ErrorHandler.
 */
package com.tech.hope.lottery.mine.creditline;

import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class LoanBorrowCallback extends app.network2.callback.StringCallback {
    final LoanActivity activity;

    LoanBorrowCallback(LoanActivity parent) {
        activity = parent;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        activity.dismissLoading();

        // A null response only dismisses the dialog, so no message reaches the user. JSON parse
        // errors are printed and shown as an error toast.
        if (response != null) {
            Logger.info("LoanActivity", "借款界面的response ：" + response);
            try {
                JSONObject resJson = new JSONObject(response);
                // getInt throws JSONException when "errcode" is missing or not numeric, which
                // lands in the catch below. errmsg uses optString, so a missing message does not
                // throw.
                int errorCode = resJson.getInt("errcode");
                String errorMessage = resJson.optString("errmsg");

                if (errorCode == 0) {
                    // 借款成功，显示提示
                    activity.borrowSubmitted = true;
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, "借款成功", "好的", R.color.color_ffd005);
                    // The confirm action reaches LoanActivity through this callback's activity
                    // field, so the dialog needs no reference of its own.
                    dialog.setConfirmListener(new OpenRecordingAction(this));
                    dialog.show();
                } else {
                    if (errorCode == 16406) {
                        // 提示绑定银行卡，跳转到绑定银行卡界面
                        CommonCustomDialog dialog = new CommonCustomDialog(activity, "请先绑定银行卡设定交易密码", "好的", R.color.color_ffd005);
                        dialog.setConfirmListener(new OpenBindCardAction(this));
                        dialog.show();
                    } else if (errorCode == 24003) {
                        // 提示维护联系方式，跳转到联系方式界面
                        CommonCustomDialog dialog = new CommonCustomDialog(activity, "请先维护联系方式", "好的", R.color.color_ffd005);
                        dialog.setConfirmListener(new OpenContactAction(this));
                        dialog.show();
                    } else {
                        // Any other non-zero code, including unknown ones, is passed with the
                        // server message to the shared error handler.
                        ErrorHandler.getInstance().handleErrorCode(activity, errorCode, errorMessage);
                    }
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(activity, e1.getMessage());
            }
        }
    }
}
