/*
 * Handles the server reply to a feedback submission for PostFeedbackActivity. Both paths first
 * dismiss the loading indicator. A network error shows its message as a toast. A reply with
 * errcode 0 shows a thank-you dialog whose confirm closes the activity, and any other code goes to
 * ErrorHandler.handleErrorCode with errmsg.
 */
package com.tech.hope.lottery.mine.setting;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.widget.CommonCustomDialog;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class PostFeedbackResponseCallback extends StringCallback {
    final PostFeedbackActivity activity;

    PostFeedbackResponseCallback(PostFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.dismissLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override
    public void onResponse(String s, int i) {
        activity.dismissLoading();
        if (s != null) {
            Logger.info(activity.tag, "提交反馈界面的response ：" + s);
            try {
                JSONObject object = new JSONObject(s);
                // getInt throws when errcode is absent or not numeric, so such a reply lands in
                // the catch and only prints the trace.
                int errcode = object.getInt("errcode");
                String errmsg = object.optString("errmsg");
                if (errcode == 0) {
                    CommonCustomDialog dialog = new CommonCustomDialog(activity, "感谢您的宝贵意见\n我们将认真采纳并修正", "好的", -1);
                    dialog.setConfirmListener(new PostFeedbackDialogCallback(PostFeedbackResponseCallback.this));
                    dialog.show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
