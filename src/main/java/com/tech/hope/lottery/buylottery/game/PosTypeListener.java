/*
 * Copies each new position type of the floating button into the activity's floatPosType, reaching
 * the activity through the layout listener that registered it; ExpandButtonListener reads that
 * field on expand.
 */
package com.tech.hope.lottery.buylottery.game;

import com.tech.hope.lottery.buylottery.gameUtils.FloatTouchListener;

class PosTypeListener implements FloatTouchListener.OnPosTypeChangeListener {
    final GameLayoutListener layoutListener;

    PosTypeListener(GameLayoutListener gameLayoutListener) {
        layoutListener = gameLayoutListener;
    }

    @Override
    public void onPosTypeChanged(FloatTouchListener.PosType type) {
         layoutListener.activity.floatPosType = type;
    }
}
