/*
 * Reacts to a quick-select button being checked by remembering its id and opening the matching
 * group chooser through panel.selectQuick. Zodiac groups need number lists from the server, so
 * that button first loads them through getZodiacFromServer, and ZodiacResponseCallback then opens
 * the same chooser.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.widget.CompoundButton;

import com.tech.jingcai.lottery.R;

class QuickSelectListener implements CompoundButton.OnCheckedChangeListener {
    final CustomPanelLayoutForLHC panel;

    QuickSelectListener(CustomPanelLayoutForLHC panelLayoutforLhc) {
        this.panel = panelLayoutforLhc;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also fires this callback, with false; QuickPickCallback unchecks the button
        // after a choice, and that call falls through here with no effect.
        if (isChecked) {
            // Stored so QuickPickCallback can find and uncheck this button after the dialog
            // returns.
            this.panel.quickLayoutIndex = buttonView.getId();
            switch (this.panel.quickLayoutIndex) {
                case R.id.buylottery_lhc_quick_bose:
                    // The first argument is the index later passed to selectGroup; zodiac uses
                    // 0 on both its direct and server paths.
                    this.panel.selectQuick(5,"波色选号", "红波,绿波,蓝波");
                    break;
                case R.id.buylottery_lhc_quick_bs:
                    this.panel.selectQuick(1, "大小选号", "大,小");
                    break;
                case R.id.buylottery_lhc_quick_head:
                    this.panel.selectQuick(3,"头数选号", "0头,1头,2头,3头,4头");
                    break;
                case R.id.buylottery_lhc_quick_sd:
                    this.panel.selectQuick(2,"单双选号", "单,双");
                    break;
                case R.id.buylottery_lhc_quick_tail:
                    this.panel.selectQuick(4,"尾数选号", "0尾,1尾,2尾,3尾,4尾,5尾,6尾,7尾,8尾,9尾");
                    break;
                case R.id.buylottery_lhc_quick_zodiac:
                    // Zodiac numbers come from the server; fetch them first if not loaded yet
                    if (this.panel.ballGroups == null ||
                            !this.panel.ballGroups.containsKey("鼠")) {
                        this.panel.getZodiacFromServer();
                    } else {
                        this.panel.selectQuick(0,"生肖选号",
                                "鼠,牛,虎,兔,龙,蛇,马,羊,猴,鸡,狗,猪"
                        );
                    }
                    break;
            }
        }
    }
}
