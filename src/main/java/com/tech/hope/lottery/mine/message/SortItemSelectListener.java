/*
 * Applies a choice from the filter dialog to HadSentActivity and reloads the list. The chosen
 * index and its label are stored on the activity and mapped to messageType. The list is then
 * reloaded from page 0 behind a loading dialog.
 */
package com.tech.hope.lottery.mine.message;

import app.util.Logger;

import com.tech.hope.widget.RecordingTimeDialog;

class SortItemSelectListener implements RecordingTimeDialog.OptionListener {

    final HadSentActivity activity;
    final String[] items;

    SortItemSelectListener(HadSentActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onOptionSelected(int option) {
        // items[option] assumes option is a valid index. An out-of-range option throws here,
        // before any activity state changes.
        Logger.verbose("HadSentActivity", "点击了 : " + items[option]);
        activity.filterIndex = option;
        activity.filterButton.setText(items[option]);

        // Index to messageType mapping: 0 gives 0 and 1 gives 2. Index 2 gives 1 unless
        // useAltFilter is set, in which case messageType keeps its previous value. Any other index
        // also leaves it unchanged.
        switch (activity.filterIndex) {
            case 0:
                activity.messageType = 0;
                break;
            case 1:
                activity.messageType = 2;
                break;
            case 2:
                if (!activity.useAltFilter) {
                    activity.messageType = 1;
                }
                break;

            default:
                break;
        }
        activity.page = 0;
        activity.showLoadingDialog();
        activity.loadSentList();
    }
}
