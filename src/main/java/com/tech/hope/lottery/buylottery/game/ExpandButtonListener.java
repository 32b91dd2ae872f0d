/*
 * Reacts to the floating expandable button. Clicks are passed by index to the activity's float
 * action handler, and expand and collapse swap the icon of the first button entry. On expand it
 * also reads the activity's floatPosType, which PosTypeListener keeps current, to point the
 * sub-buttons up or down.
 */
package com.tech.hope.lottery.buylottery.game;

import com.tech.hope.lottery.buylottery.gameUtils.AllAngleExpandableButton;
import com.tech.hope.lottery.buylottery.gameUtils.ButtonEventListener;
import com.tech.jingcai.lottery.R;

class ExpandButtonListener implements ButtonEventListener {
    final GameWebViewActivity activity;
    final AllAngleExpandableButton button;

    ExpandButtonListener(GameWebViewActivity gameWebViewActivity, AllAngleExpandableButton allAngleExpandableButton) {
        activity = gameWebViewActivity;
        button = allAngleExpandableButton;
    }

    @Override
    public void onButtonClicked(int index) {
        activity.handleFloatAction(index);
    }

    @Override
    public void onCollapse() {
        if (activity.expandButton.getButtonDatas() != null) {
            // get(0) assumes at least one button entry exists; an empty list would throw here.
            activity.expandButton.getButtonDatas().get(0).setDrawable(activity, R.drawable.buylottery_game_floatball_not);
        }
    }

    @Override
    public void onExpand() {
        if (activity.expandButton.getButtonDatas() != null) {
            activity.expandButton.getButtonDatas().get(0).setDrawable(activity, R.drawable.buylottery_game_floatball);
        }
        // Only the two vertical position types change the angles; any other type keeps whatever
        // angles were set before.
        switch (activity.floatPosType) {
            case TOP_TO_BOTTOM:
                button.setAngles(270, 270);
                break;
            case BOTTOM_TO_TOP:
                button.setAngles(90, 90);
                break;
            default:
                break;
        }
    }
}
