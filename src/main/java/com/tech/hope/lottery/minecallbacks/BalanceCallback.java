/*
 * Handles the reply to a balance refresh for MineFragment. Either outcome first stops the
 * animation on the fragment's refresh view. On errcode 0 it sums the four balance parts from the
 * data object, writes the result into the accountBalance text and confirms with a toast. Other
 * errcodes go to ErrorHandler.handleErrorCode, and transport errors go to its error toast.
 */
package com.tech.hope.lottery.minecallbacks;

import android.widget.Toast;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class BalanceCallback extends StringCallback {
    private final MineFragment fragment;

    BalanceCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The null check lets the callback run even when the fragment has no refresh view set.
        if (fragment.refresh != null) {
            fragment.refresh.clearAnimation();
        }
        ErrorHandler.getInstance().showErrorToast(fragment.getActivity(), e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        if (fragment.refresh != null) {
            fragment.refresh.clearAnimation();
        }
        if (response != null) {
            Logger.info("MineFragment", "用户余额的response ：" + response);  
            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                if (errcode == 0) {
                    JSONObject object = jsonObject.getJSONObject("data");

                    String bonus = object.optString("bonus"); 
                    String uCommission = object.optString("commission"); 
                    String recharge = object.optString("recharge"); 
                    String handsel = object.optString("handsel"); 
                    // A part that is absent or not numeric makes Double.parseDouble throw
                    // NumberFormatException. The multi-catch below only prints it, so the
                    // previously shown balance stays and no toast appears.
                    Double balance = NumberUtils.addFour(Double.parseDouble(bonus), Double.parseDouble(uCommission), Double.parseDouble(recharge), Double.parseDouble(handsel));
                    // String.format rounds the sum to three decimals before NumberUtils strips
                    // trailing zeros; for example, 12.34567 becomes 12.346.
                    fragment.accountBalance.setText(NumberUtils.stripTrailingZeros(String.format("%.3f", balance)));

                    Toast.makeText(fragment.getActivity(), "余额已刷新", Toast.LENGTH_SHORT).show();
                } else {
                    ErrorHandler.getInstance().handleErrorCode(fragment.getActivity(), errcode, errmsg);
                }
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
