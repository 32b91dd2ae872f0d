/*
 * Handles a tap on one lottery ball by adding its index to the panel's shared selectedIndexes list
 * or removing it. The play code from panel.playInfo chooses the cap: a number taken from the code
 * picks the size at which the oldest pick is dropped, and some code families use a fixed size.
 * After the list changes, the listener attaches a shake animation to the ball's layout and hands
 * the selection back to the row controller.
 */
package com.tech.hope.lottery.buylottery.helper;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.tech.jingcai.lottery.R;

import app.util.Logger;

/**
 * Toggles one ball. Picks are kept in panel.selectedIndexes as index strings, and some play codes
 * cap that list by dropping the oldest pick.
 */
class BallClickListener implements View.OnClickListener {
    /**
     * Row controller whose panel holds the play info, the selection list and the context for
     * loading the animation.
     */
    final CustomPanelLayoutForLHC.BallRowController controller;
    /**
     * Ball position stored as a string in selectedIndexes, so adds and removes must use the same
     * "" + index form.
     */
    final int index;
    final LinearLayout layout;

    BallClickListener(CustomPanelLayoutForLHC.BallRowController ballRowController, int i, LinearLayout linearLayout) {
        this.controller = ballRowController;
        this.index = i;
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View view) {
        int parseInt;
        Logger.debug("CustomPanelLayoutForLHC", "六合彩点击了第" + this.index + "个");
        // When isUnselected returns false, the ball is removed instead, so a click acts as a toggle.
        if (this.controller.panel.isUnselected("" + this.index)) {
            Logger.debug("CustomPanelLayoutForLHC", "六合彩play code : " + this.controller.panel.playInfo.getPlayCode());
            // Multi-pick plays cap the selection size; the oldest pick is dropped when over the limit
            if ((this.controller.panel.playInfo.getPlayCode().startsWith("hx") && this.controller.panel.playInfo.getPlayCode().endsWith("hx"))
                    || this.controller.panel.playInfo.getPlayCode().contains("lhc_hx")) {
                if (this.controller.panel.playInfo.getPlayCode().contains("lhc_hx")) {
                    // For example, "lhc_hx3" splits to "hx3", which becomes "3", so parseInt is 3;
                    // if the remainder isn't an integer, Integer.parseInt throws
                    // NumberFormatException.
                    parseInt = Integer.parseInt(this.controller.panel.playInfo.getPlayCode().split("_")[1].replace("hx", ""));
                } else {
                    // Here the code both starts and ends with "hx", so stripping every "hx" leaves
                    // the digits, e.g. "hx7hx" gives 7.
                    parseInt = Integer.parseInt(this.controller.panel.playInfo.getPlayCode().replace("hx", ""));
                }
                // The pick is added before the size check, so the cap is measured after this ball
                // joins the list.
                this.controller.panel.selectedIndexes.add("" + this.index);
                // For 2 to 6 the oldest pick goes once the list reaches 9: with 8 picks, a ninth
                // tap adds, size becomes 9, and index 0 is removed, leaving 8.
                if (parseInt >= 2 && parseInt <= 6) {
                    if (this.controller.panel.selectedIndexes.size() >= 9) {
                        this.controller.panel.selectedIndexes.remove(0);
                    }
                } else if (parseInt >= 7 && parseInt <= 8 && this.controller.panel.selectedIndexes.size() >= 11) {
                    this.controller.panel.selectedIndexes.remove(0);
                }
            } else if ((this.controller.panel.playInfo.getPlayCode().startsWith("zx") && this.controller.panel.playInfo.getPlayCode().endsWith("bz"))
                    || this.controller.panel.playInfo.getPlayCode().contains("lhc_zx")) {
                if (this.controller.panel.playInfo.getPlayCode().contains("lhc_zx")) {
                    // For example, "lhc_zx5bz" yields "zx5bz", then "5"; 5 to 7 keeps 10 picks and
                    // 8 to 11 keeps 12.
                    parseInt = Integer.parseInt(this.controller.panel.playInfo.getPlayCode().split("_")[1].replace("zx", "").replace("bz", ""));
                } else {
                    parseInt = Integer.parseInt(this.controller.panel.playInfo.getPlayCode().replace("zx", "").replace("bz", ""));
                }
                this.controller.panel.selectedIndexes.add("" + this.index);
                if (parseInt >= 5 && parseInt <= 7) {
                    if (this.controller.panel.selectedIndexes.size() >= 11) {
                        this.controller.panel.selectedIndexes.remove(0);
                    }
                } else if (parseInt >= 8 && parseInt <= 11 && this.controller.panel.selectedIndexes.size() >= 13) {
                    this.controller.panel.selectedIndexes.remove(0);
                }
            } else if (this.controller.panel.playInfo.getPlayCode().contains("lm3qz")
                    || this.controller.panel.playInfo.getPlayCode().contains("lm4qz")) {
                this.controller.panel.selectedIndexes.add("" + this.index);
                // Reaching 11 drops one pick, so these codes hold 10.
                if (this.controller.panel.selectedIndexes.size() >= 11) {
                    this.controller.panel.selectedIndexes.remove(0);
                }
            } else if (!this.controller.panel.playInfo.getPlayCode().contains("lm2qz")
                    && !this.controller.panel.playInfo.getPlayCode().contains("lmzt")
                    && !this.controller.panel.playInfo.getPlayCode().contains("lmtc")) {
                // Reached only when none of lm2qz, lmzt or lmtc appear; lmz2 keeps 11 picks and
                // every other code adds without a cap.
                if (this.controller.panel.playInfo.getPlayCode().contains("lmz2")) {
                    this.controller.panel.selectedIndexes.add("" + this.index);
                    if (this.controller.panel.selectedIndexes.size() >= 12) {
                        this.controller.panel.selectedIndexes.remove(0);
                    }
                } else {
                    this.controller.panel.selectedIndexes.add("" + this.index);
                }
            } else {
                // The lm2qz, lmzt and lmtc codes land here and share the 11-pick limit.
                this.controller.panel.selectedIndexes.add("" + this.index);
                if (this.controller.panel.selectedIndexes.size() >= 12) {
                    this.controller.panel.selectedIndexes.remove(0);
                }
            }
        } else {
            // Removes by value, matching the string form used when adding.
            this.controller.panel.selectedIndexes.remove("" + this.index);
        }
        // The shake runs on every tap, for both adding and removing.
        this.layout.setAnimation(AnimationUtils.loadAnimation(this.controller.panel.context, R.anim.ball_shake));
        this.controller.submitSelection();
    }
}
