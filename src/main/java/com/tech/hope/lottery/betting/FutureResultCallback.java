/*
 * Turns the server's list of upcoming issues into a follow-bet plan for BettingAppendDialog in
 * SAME or DOUBLE mode. Each issue gets a multiple and an amount, items go into the current mode's
 * list, the total is shown and the list is refreshed. Errors and parse failures are shown through
 * ErrorHandler.
 */
package com.tech.hope.lottery.betting;

import android.view.View;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;
import app.util.NumberUtils;

import com.tech.hope.bean.BetFollowItem;

/**
 * Builds the follow-bet plan from the upcoming issues. When silent, the loading dialog is left
 * alone and the plan is then submitted by submitFollowBet.
 */
class FutureResultCallback extends StringCallback {
    final BettingAppendDialog owner;
    final boolean silent;
    /**
     * issueLabel is used only in the log line and the total-issues text.
     */
    final String issueLabel;

    FutureResultCallback(BettingAppendDialog owner, boolean silent, String issueLabel) {
        this.owner = owner;
        this.silent = silent;
        this.issueLabel = issueLabel;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        // Only a non-silent fetch dismisses the loading dialog here; a silent one leaves it
        // showing.
        if (!this.silent) {
            this.owner.dismissLoadingDialog();
        }

        ErrorHandler.getInstance().showErrorToast(this.owner.context, exception.getMessage());
    }

    @Override
    public void onResponse(String s, int i) {
        if (!this.silent) {
            this.owner.dismissLoadingDialog();
        }

        if (s != null) {
            int pin;
            Logger.info(this.owner.logTag, "获取未来" + this.issueLabel + "期的开奖结果: " + s);

            try {
                JSONObject jsonObject = new JSONObject(s);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");

                // The mode's list is cleared before errcode is checked, so an error reply also
                // empties the plan.
                if (this.owner.betMode == BettingAppendDialog.BetMode.SAME) {
                    this.owner.sameItems.clear();
                } else if (this.owner.betMode == BettingAppendDialog.BetMode.DOUBLE) {
                    this.owner.doubleItems.clear();
                }

                if (errcode != 0) {
                    ErrorHandler.getInstance().handleErrorCode(this.owner.context, errcode, errmsg);
                    return;
                }

                // pin is the base multiple read from originInput.
                pin = Integer.parseInt(this.owner.originInput.getText().toString());
                // initialIssueCount, read from beiXInput, is the factor the multiple grows by.
                // initialMultiple, read from geInput, is how many issues pass between growth
                // steps. Each is 1 when its row is hidden, and a factor of 1 gives every issue the
                // same multiple pin.
                if (this.owner.multipleXLayout.getVisibility() == View.VISIBLE) {
                    this.owner.initialIssueCount = Integer.parseInt(this.owner.beiXInput.getText().toString());
                } else {
                    this.owner.initialIssueCount = 1;
                }

                if (this.owner.gapLayout.getVisibility() == View.VISIBLE) {
                    this.owner.initialMultiple = Integer.parseInt(this.owner.geInput.getText().toString());
                } else {
                    this.owner.initialMultiple = 1;
                }

                Double total = 0.0;
                JSONArray nextArray = jsonObject.getJSONArray("next");

                for (int i1 = 0; i1 < nextArray.length(); ++i1) {
                    JSONObject nextItem = nextArray.getJSONObject(i1);
                    BetFollowItem followItem = new BetFollowItem();
                    String issue = nextItem.optString("issue");
                    followItem.setIssue(issue);

                    // the first upcoming issue becomes the current one
                    if (i1 == 0) {
                        // Besides being listed, the first returned issue also replaces the
                        // dialog's current issue.
                        this.owner.issue = issue;
                    }

                    // Multiple is pin times factor to the power of (i1 / step), with integer
                    // division. For example, pin 2, factor 2 and step 3 give 2, 2, 2, 4, 4, 4, 8
                    // for indexes 0 to 6.
                    followItem.setMultiple((int) Math.pow((double) this.owner.initialIssueCount, (double) (i1 / this.owner.initialMultiple)) * pin);

                    // The amount uses the same product before the int cast, multiplied by
                    // unitAmount through NumberUtils; for example, multiple 4 at unit 2 gives 8.
                    Double amount = (double) pin * Math.pow((double) this.owner.initialIssueCount, (double) (i1 / this.owner.initialMultiple));
                    amount = NumberUtils.multiply2(amount, Double.parseDouble(this.owner.unitAmount));

                    followItem.setAmount(NumberUtils.formatTwoDecimals(amount));
                    // total sums the numeric amounts, not the formatted strings.
                    total = NumberUtils.add2(total, amount);

                    if (this.owner.betMode == BettingAppendDialog.BetMode.SAME) {
                        this.owner.sameItems.add(followItem);
                    } else if (this.owner.betMode == BettingAppendDialog.BetMode.DOUBLE) {
                        this.owner.doubleItems.add(followItem);
                    }
                }

                // An empty next array still reaches this point and shows a zero total.
                this.owner.totalQiText.setText(issueLabel);
                this.owner.totalMoneyText.setText(NumberUtils.formatTwoDecimals(total));

                // The list is refreshed before the silent check, so the plan is displayed whether
                // or not it is submitted.
                this.owner.refreshFollowList();

                // Non-silent fetches stop here with the plan only displayed.
                if (!this.silent) {
                    return;
                }

                // In any mode other than SAME or DOUBLE nothing is submitted.
                if (this.owner.betMode == BettingAppendDialog.BetMode.SAME) {
                    owner.submitFollowBet(owner.sameItems);
                    return;
                }

                if (this.owner.betMode == BettingAppendDialog.BetMode.DOUBLE) {
                    owner.submitFollowBet(owner.doubleItems);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(this.owner.context, e.getMessage());
            }
        }
    }
}
