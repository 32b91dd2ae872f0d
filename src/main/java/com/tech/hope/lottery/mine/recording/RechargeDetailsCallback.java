/*
 * Handles the reply for one recharge order on RechargeRecordingDetailsActivity: it hides loading,
 * parses the JSON and, on errcode 0, copies the data object into a TransferBankInfo. That object
 * then decides the outcome. A non-empty url is opened with an ACTION_VIEW intent; otherwise a
 * dialog lists the bank, account name, account number and branch. Network failures and nonzero
 * errcodes are reported through ErrorHandler instead.
 */
package com.tech.hope.lottery.mine.recording;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tech.hope.bean.TransferBankInfo;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.jingcai.lottery.R;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a single recharge order's details to pay it: its pay page, or the bank account that a
 * transfer goes to.
 */
class RechargeDetailsCallback extends StringCallback {
    /**
     * Screen that supplies the strings, starts the intent and hosts the dialog.
     */
    final RechargeRecordingDetailsActivity activity;

    RechargeDetailsCallback(RechargeRecordingDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(this.activity, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        // Loading is hidden before any parsing, so it ends even when the response is null or not
        // JSON.
        this.activity.hideLoading();
        if (response != null) {
            Logger.debug("RechargeRecordingDetailsActivity", "充值详情界面获取单条订单充值详情的response ："+response);
            try {
                JSONObject responseObject = new JSONObject(response);
                int errorCode = responseObject.getInt("errcode");
                String errorString = responseObject.optString("errmsg");
                if (errorCode == 0) {
                    // A missing or non-object data makes getJSONObject throw; the catch prints the
                    // trace and nothing is shown.
                    JSONObject dataObject = responseObject.getJSONObject("data");
                    TransferBankInfo bankInfo = new TransferBankInfo();
                    // recharge_type and account_type are read as integers, whether sent as
                    // numbers or integer strings; a missing or empty value reads as 0.
                    bankInfo.setType(dataObject.optInt("recharge_type"));
                    bankInfo.setAccountType(dataObject.optInt("account_type"));
                    bankInfo.setNamedCharge(dataObject.optString("named_charge"));
                    bankInfo.setVerifyNo(dataObject.optString("verify_no"));
                    bankInfo.setRaId(dataObject.optString("ra_id"));
                    bankInfo.setName(dataObject.optString("account_name"));
                    bankInfo.setAccount(dataObject.optString("account"));
                    bankInfo.setBank(dataObject.optString("bank"));
                    bankInfo.setUrl(dataObject.optString("url"));
                    bankInfo.setOrderNo(dataObject.optString("order_no"));
                    bankInfo.setAddress(dataObject.optString("address"));
                    bankInfo.setIcon(dataObject.optString("icon"));
                    // An order with a pay page opens it, as a new online order does; one paid by
                    // transfer shows the account to pay into.
                    if (!TextUtils.isEmpty(bankInfo.getUrl())) {
                        // The url is handed to the system as a view intent, and this screen is not
                        // finished, so it stays underneath.
                        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bankInfo.getUrl())));
                    } else {
                        // Each line is a label string followed by its value; for example, bank "X"
                        // and account "123" give lines ending in X and 123. optString turns a
                        // missing field into an empty value, which leaves only the label.
                        String payee = this.activity.getString(R.string.str_payment_bank) + bankInfo.getBank()
                                + "\n" + this.activity.getString(R.string.str_payment_man) + bankInfo.getName()
                                + "\n" + this.activity.getString(R.string.str_payment_account) + bankInfo.getAccount()
                                + "\n" + this.activity.getString(R.string.str_payment_branch) + bankInfo.getAddress();
                        new CommonCustomDialog(this.activity, payee, this.activity.getString(R.string.str_dialog_btn)).show();
                    }
                } else {
                    // Nonzero errcodes go to ErrorHandler with the server's errmsg, and no bank
                    // info is built.
                    ErrorHandler.getInstance().handleErrorCode(this.activity, errorCode, errorString);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
