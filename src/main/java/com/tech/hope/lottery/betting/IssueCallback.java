/*
 * Loads the upcoming issues for BettingAppendDialog into its issueList. The flags then choose what
 * follows: silentFetch only updates the issue text, useDropDown opens a picker, and otherwise the
 * intelligent plan is built and then submitted (autoFill) or shown. Every reply and network error
 * stops the loading animation and dismisses the loading dialog.
 */
package com.tech.hope.lottery.betting;

import android.widget.Toast;

import com.tech.hope.widget.SpinnerPopup;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network2.callback.StringCallback;
import app.util.ErrorHandler;
import app.util.Logger;

class IssueCallback extends StringCallback {
    final BettingAppendDialog owner;
    /**
     * periods is the requested issue count. It appears in the log and toast text and is the cap
     * that AmountPickListener applies.
     */
    final int periods;
    final boolean silentFetch;
    final boolean useDropDown;
    final boolean autoFill;

    IssueCallback(BettingAppendDialog owner, int periods, boolean silentFetch, boolean useDropDown, boolean autoFill) {
        this.owner = owner;
        this.periods = periods;
        this.silentFetch = silentFetch;
        this.useDropDown = useDropDown;
        this.autoFill = autoFill;
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        this.owner.dismissLoadingDialog();
        owner.stopLoadingAnimation();
        ErrorHandler.getInstance().showErrorToast(this.owner.context, exception.getMessage());
    }

    @Override
    public void onResponse(String response, int i) {
        owner.stopLoadingAnimation();
        this.owner.dismissLoadingDialog();
        if (response != null) {
            Logger.info(this.owner.logTag, "获取未来" + this.periods + "期的开奖结果: " + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                int errcode = jsonObject.getInt("errcode");
                String errmsg = jsonObject.optString("errmsg");
                // issueList is created on first use and cleared otherwise, before errcode is
                // checked, so an error reply leaves it empty.
                if (this.owner.issueList == null) {
                    this.owner.issueList = new ArrayList<>();
                } else {
                    this.owner.issueList.clear();
                }

                if (errcode == 0) {
                    JSONArray nextArray = jsonObject.getJSONArray("next");

                    for (int i1 = 0; i1 < nextArray.length(); ++i1) {
                        JSONObject nextObject = nextArray.getJSONObject(i1);
                        String issue = nextObject.optString("issue");
                        // The reply's first issue is not listed; issue is reset to currentIssue
                        // instead, so list position 0 holds the reply's second issue.
                        if (i1 == 0) {
                            this.owner.issue = this.owner.currentIssue;
                        } else {
                            this.owner.issueList.add(issue);
                            // The first listed issue becomes the shown issue on a silent fetch.
                            // Otherwise it does so only when the shown text is non-empty and
                            // isAmountNotGreater holds for the shown issue against it.
                            if (i1 == 1) {
                                if (silentFetch) {
                                    owner.issueText.setText(issue);
                                } else if (!this.owner.issueText.getText().toString().equals("")
                                        && this.owner.isAmountNotGreater(this.owner.issueText.getText().toString(), issue)) {
                                    owner.issueText.setText(issue);
                                }
                            }
                        }
                    }

                    // A silent fetch only refreshes the list and the issue text.
                    if (silentFetch) {
                        return;
                    }


                    if (this.owner.issueList.size() > 0) {
                        if (useDropDown) {
                            SpinnerPopup popup = new SpinnerPopup(this.owner.context, this.owner.issueList, this.owner.issueWidth, 17, false, 6);
                            // Picks go to AmountPickListener, which reads periods through this
                            // callback.
                            popup.setOnItemSelectListener(new AmountPickListener(this));
                            popup.showAsDropDown(this.owner.findViewById(R.id.dialog_append_intelligent_qi));
                        } else {
                            // The plan is built once before branching, so submitting and
                            // displaying use the same plan.
                            owner.buildIntelligentPlan();
                            if (autoFill) {
                                owner.submitIntelligentBet();
                            } else {
                                owner.refreshIntelligentList();
                            }

                        }
                    } else {
                        // An empty list, for example a reply holding only one issue, shows this
                        // toast instead.
                        Toast.makeText(this.owner.context, "获取最近" + this.periods + "期数失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ErrorHandler.getInstance().handleErrorCode(this.owner.context, errcode, errmsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ErrorHandler.getInstance().showErrorToast(this.owner.context, e.getMessage());
            }

        }
    }
}
