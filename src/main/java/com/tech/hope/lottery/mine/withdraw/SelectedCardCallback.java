/*
 * Handles the reply to the card list request on the card selection screen. It hides the loading
 * indicator, rebuilds the activity's cards list from the data array, and sets a CardAdapter when
 * at least one card came back. A non-zero errcode goes to the shared error handler, and a network
 * failure becomes an error toast.
 */
package com.tech.hope.lottery.mine.withdraw;

import app.util.ErrorHandler;
import app.util.Logger;

import app.network2.callback.StringCallback;

import com.tech.hope.bean.BankCard;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SelectedCardCallback extends StringCallback {

    final WithdrawSelectedCardActivity activity;

    SelectedCardCallback(WithdrawSelectedCardActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onError(Call call, Exception exception, int id) {
        activity.hideLoading();
        ErrorHandler.getInstance().showErrorToast(activity, exception.getMessage());
    }

    @Override
    public void onResponse(String content, int id) {
        activity.hideLoading();

        if (content != null) {
            Logger.info("WithdrawSelectedCardActivity", "选择银行卡界面，提现的response ：" + content);

            try {
                JSONObject object = new JSONObject(content);

                int errorCode = object.getInt("errcode");
                String errorMessage = object.optString("errmsg");

                // The card list is created or emptied before errcode is checked, so an error reply
                // also drops cards from an earlier reply.
                if (activity.cards == null) {
                    activity.cards = new ArrayList<>();
                } else {
                    activity.cards.clear();
                }

                if (errorCode == 0) {
                    JSONArray cardsJson = object.getJSONArray("data");

                    for (int i = 0; i < cardsJson.length(); i++) {
                        JSONObject cardJson = cardsJson.getJSONObject(i);
                        BankCard card = new BankCard();
                        // getString, unlike optString, throws when icon, id or bank_name is
                        // missing. The exception goes to the catch, which only prints it, and
                        // cards added before the bad entry stay in the list.
                        card.setIcon(cardJson.getString("icon"));
                        card.setId(cardJson.getString("id"));
                        card.setBankName(cardJson.getString("bank_name"));
                        activity.cards.add(card);
                    }

                    // With no cards no adapter is set, and no message is shown.
                    if (activity.cards.size() > 0) {
                        activity.listView.setAdapter(activity.new CardAdapter());
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(activity, errorCode, errorMessage);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
