/*
 * Applies a confirmed filter from the dialog to AccountChangeQueryActivity and reloads. onConfirm
 * stores the raw indexes and times, turns the range index into quickTime and the type index into
 * the group code, and then calls requestBills so the request uses the new values.
 */
package com.tech.hope.lottery.mine.agent;

import app.util.Constants;
import app.util.Logger;

import com.tech.hope.widget.AgentFilterDialog;

class AccountFilterSelectListener implements AgentFilterDialog.FilterConfirmListener {
    
    /**
     * Kept only to reach the activity through holder.activity.
     */
    final AccountFilterClickListener holder;
    
    AccountFilterSelectListener(AccountFilterClickListener param) {
        this.holder = param;
    }
    
    @Override
    public void onConfirm(int typeIndex, int rangeIndex, String startTime, String endTime) {
        // typeIndex and rangeIndex must be valid indexes into these Constants arrays, or this log
        // line throws before any field changes.
        Logger.verbose("NextTransactionCheckActivity", "账变类型: " + app.util.Constants.billTypes[typeIndex] + ", 时间区间: " + app.util.Constants.dateRangesExtended[rangeIndex]);
        holder.activity.tabIndex = typeIndex;
        holder.activity.page = rangeIndex;
        holder.activity.beginTime = startTime;
        holder.activity.endTime = endTime;
        // Range 4 clears quickTime, leaving only the custom beginTime and endTime set above; an
        // index outside 0 to 4 keeps the previous quickTime.
        switch (holder.activity.page) {
            case 0:
                holder.activity.quickTime = "day";
                break;
            case 1:
                holder.activity.quickTime = "week";
                break;
            case 2:
                holder.activity.quickTime = "month";
                break;
            case 3:
                holder.activity.quickTime = "three-month";
                break;
            case 4:
                holder.activity.quickTime = "";
                break;
        }
        // Tab 0 sends an empty group, tabs 1 to 6 send the same digit, and tab 7 sends "10",
        // matching the group ids labelled in AccountChangeQueryCallback; any other index keeps the
        // previous group.
        switch (holder.activity.tabIndex) {
            case 0:
                holder.activity.group = "";
                break;
            case 1:
                holder.activity.group = "1";
                break;
            case 2:
                holder.activity.group = "2";
                break;
            case 3:
                holder.activity.group = "3";
                break;
            case 4:
                holder.activity.group = "4";
                break;
            case 5:
                holder.activity.group = "5";
                break;
            case 6:
                holder.activity.group = "6";
                break;
            case 7:
                holder.activity.group = "10";
                break;
        }
        // Called last so the request sees every field set above.
        holder.activity.requestBills();
    }
}
