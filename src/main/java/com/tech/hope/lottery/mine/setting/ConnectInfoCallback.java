/*
 * Fills ConnectInfoActivity's phone, QQ, email and other-info fields from the server reply,
 * closing its loading dialog on success, on a parse failure and on a network error. Each field
 * shows the returned value, or a prompt hint when the value is empty.
 */
package com.tech.hope.lottery.mine.setting;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class ConnectInfoCallback extends StringCallback {
  final ConnectInfoActivity activity;

  ConnectInfoCallback(ConnectInfoActivity activity) {
    this.activity = activity;
  }

  /**
   * A network failure closes the loading dialog before the toast, so the screen is not left
   * blocked.
   */
  @Override public void onError(Call call, Exception e, int id) {
    activity.loadingDialog.dismiss();
    ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
  }

  /**
   * A null reply is ignored. Bad JSON, or a missing "errcode" or "data", is caught, closes the
   * loading dialog and shows an error toast. On a nonzero errcode the loading dialog stays open.
   */
  @Override public void onResponse(String response, int id) {
    if (response == null) {
      return;
    }

    Logger.info("ConnectInfoActivity", "修改联系方式界面的response ：" + response);
    JSONObject result;
    try {
      result = new JSONObject(response);
      int errCode = result.getInt("errcode");
      // optString gives an empty string when errmsg is absent, so showMessageDialog is still
      // called, just with empty text.
      String errMsg = result.optString("errmsg");
      if (errCode == 0) {
        JSONObject data = result.getJSONObject("data");
        String phoneNum = data.optString("tel");
        String qq = data.optString("qq");
        String email = data.optString("email");
        String otherText = data.optString("other");
        activity.loadingDialog.dismiss();
        activity.loadingDialog.cancel();
        // optString returns an empty string for a missing key, so an absent field takes the hint
        // branch; for example, a reply with no tel leaves phoneText empty with its hint set.
        if (phoneNum == null || phoneNum.equals("")) {
          activity.phoneText.setHint("点击填入手机号");
        } else {
          activity.phoneText.setText(phoneNum);
        }
        if (qq == null || qq.equals("")) {
          activity.qqText.setHint("点击填入QQ号");
        } else {
          activity.qqText.setText(qq);
        }
        if (email == null || email.equals("")) {
          activity.emailText.setHint("点击填入邮箱号");
        } else {
          activity.emailText.setText(email);
        }
        if (otherText == null || otherText.equals("")) {
          activity.otherText.setHint("点击输入其它信息");
        } else {
          activity.otherText.setText(otherText);
        }
      } else {
        activity.showMessageDialog(errMsg);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      activity.loadingDialog.dismiss();
      ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }
  }
}
