package com.tech.hope.lottery.buylottery.helper;

import android.view.View;

/**
 * A plain toggle with no size cap: isUnselected decides whether to add or remove, then the grid
 * redraws.
 */
class SimpleBallClickListener implements View.OnClickListener {
    final CustomPanelLayoutForLHC.BallGridController controller;
    final int index;

    SimpleBallClickListener(CustomPanelLayoutForLHC.BallGridController ballGridController, int i) {
        this.controller = ballGridController;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        if (this.controller.panel.isUnselected("" + this.index)) {
            this.controller.panel.selectedIndexes.add("" + this.index);
        } else {
            this.controller.panel.selectedIndexes.remove("" + this.index);
        }
        this.controller.submitSelection();
    }
}
