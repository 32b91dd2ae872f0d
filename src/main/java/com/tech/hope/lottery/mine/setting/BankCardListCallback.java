/*
 * Handles the bank-card list response for MyBankCardListActivity by writing straight into the
 * activity's cards, adapter, emptyView and listView fields. On success it rebuilds the shared
 * cards list from the JSON "data" array and formats each card number. It then shows either the
 * empty view or the list. Loading is cancelled first on both the error and response paths.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

import com.tech.hope.bean.BankCard;

class BankCardListCallback extends StringCallback {
    final MyBankCardListActivity activity;

    BankCardListCallback(MyBankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure only cancels loading and shows the exception message; the card list
        // and both views keep whatever state the previous response left.
        activity.cancelLoading();
        ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
    }

    @Override public void onResponse(String response, int id) {
        activity.cancelLoading();
        if (response != null) {
            Logger.info(activity.TAG, "选择银行卡界面，提现的response ："+response);
            try {
                JSONObject obj = new JSONObject(response);
                int errcode = obj.getInt("errcode");
                String errmsg = obj.optString("errmsg");

                // The same list object is cleared instead of replaced, so an existing adapter can
                // be refreshed with notifyDataSetChanged. The clear happens before errcode is
                // checked, so a nonzero errcode leaves the list empty and the empty view is shown.
                if (activity.cards == null) {
                    activity.cards = new ArrayList<BankCard>();
                } else {
                    activity.cards.clear();
                }

                if (errcode == 0) {
                    JSONArray data = obj.getJSONArray("data");
                    for (int index = 0; index < data.length(); index++) {
                        JSONObject item = data.getJSONObject(index);

                        BankCard card = new BankCard();
                        card.setIcon(item.optString("icon"));
                        card.setId(item.optString("id"));
                        card.setBankName(item.optString("bank_name"));
                        card.setAccount(item.optString("account"));

                        //卡号每4位后插入一个制表符
                        String card1 = item.optString("card");
                        // Each complete group of four characters gets a tab after it. For example,
                        // 1234567890123456 becomes 1234\t5678\t9012\t3456\t with a trailing tab,
                        // and the six-character 123456 becomes 1234\t56.
                        String guge = card1.replaceAll("(.{4})", "$1\t");

                        card.setCard(guge);

                        activity.cards.add(card);
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errcode, errmsg);
                }

                // An empty list, from a nonzero errcode or an empty data array, shows the empty
                // view and hides the list. The getVisibility checks only skip calls that would
                // change nothing.
                if (activity.cards.size() == 0) {
                    if (activity.emptyView.getVisibility() == View.GONE)
                        activity.emptyView.setVisibility(View.VISIBLE);

                    if (activity.listView.getVisibility() == View.VISIBLE)
                        activity.listView.setVisibility(View.GONE);
                } else {
                    if (activity.emptyView.getVisibility() == View.VISIBLE)
                        activity.emptyView.setVisibility(View.GONE);

                    if (activity.listView.getVisibility() == View.GONE)
                        activity.listView.setVisibility(View.VISIBLE);

                    // The adapter is created and attached on the first non-empty response; later
                    // responses only notify it.
                    if (activity.adapter == null) {
                        activity.adapter = activity.new BankCardAdapter();
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                // A parse error partway through the array leaves the cards added so far, and only
                // the adapter is told about the change.
                e.printStackTrace();
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                ErrorHandler.getInstance().showErrorToast(activity, e.getMessage());
            }
        }
    }
}
