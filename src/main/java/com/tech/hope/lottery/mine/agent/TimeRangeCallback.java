/*
 * Applies a FilterDialog choice to NextOrderCheckFragment, reaching the fragment through the
 * TimeRangeClickListener that opened the dialog. It copies the status, company, type short name,
 * time mode, begin and end times and company ids into the fragment. It then maps the time mode to
 * a quickTime keyword and runs the search again from the first page.
 */
package com.tech.hope.lottery.mine.agent;

import app.util.Constants;
import app.util.Logger;

import com.tech.hope.widget.FilterDialog;

class TimeRangeCallback implements FilterDialog.OnFilterListener {
    final TimeRangeClickListener owner;

    TimeRangeCallback(TimeRangeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onFilter(int orderStatusIndex, int companyIndex, int typeIndex, String typeName, String typeShortName, int timeModeIndex, String beginTime, String endTime, String[] companyIds) {
        Logger.verbose("NextOrderGameFragment", "时间区间: " + Constants.dateRangesExtended[timeModeIndex]);
        this.owner.fragment.statusIndex = orderStatusIndex;
        this.owner.fragment.companyIndex = companyIndex;
        this.owner.fragment.allGameLabel = typeShortName;
        this.owner.fragment.mode = timeModeIndex;
        this.owner.fragment.beginTime = beginTime;
        this.owner.fragment.endTime = endTime;
        this.owner.fragment.companyIds = companyIds;
        // Modes 0 to 3 each pick a fixed keyword, and mode 4 sets quickTime to an empty string.
        // Any other mode leaves quickTime at its previous value.
        switch (this.owner.fragment.mode) {
            case 0:
                this.owner.fragment.quickTime = "day";
                break;
            case 1:
                this.owner.fragment.quickTime = "week";
                break;
            case 2:
                this.owner.fragment.quickTime = "month";
                break;
            case 3:
                this.owner.fragment.quickTime = "three-month";
                break;
            case 4:
                this.owner.fragment.quickTime = "";
                break;
        }

        // Resetting currentPage before searchOrders makes the new filter start on page 0 instead
        // of the page reached under the old filter.
        this.owner.fragment.currentPage = 0;
        this.owner.fragment.searchOrders();
    }
}
