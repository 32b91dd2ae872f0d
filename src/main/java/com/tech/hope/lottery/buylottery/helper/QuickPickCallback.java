/*
 * Receives the result of a quick-select dialog, unchecks the quick button that opened it, and
 * applies the chosen groups to the panel through selectGroup.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.widget.CheckBox;

import com.tech.hope.lottery.betting.QuickSelectDialog;

import app.util.Logger;

import java.util.List;

class QuickPickCallback implements QuickSelectDialog.SelectionListener {
    final String logTag;
    final int index;
    final CustomPanelLayoutForLHC panel;

    QuickPickCallback(CustomPanelLayoutForLHC panelLayoutforLhc, String tag, int i) {
        this.panel = panelLayoutforLhc;
        this.logTag = tag;
        this.index = i;
    }

    @Override
    public void onSelected(List<String> list) {
        ((CheckBox) this.panel.quickView.findViewById(this.panel.quickLayoutIndex)).setChecked(false);
        // A null list leaves the selection unchanged.
        if (list != null) {
            Logger.debug("CustomPanelLayoutForLHC", this.logTag + ": " + list.toString());
            this.panel.selectGroup(this.index, list);
        }
    }
}
