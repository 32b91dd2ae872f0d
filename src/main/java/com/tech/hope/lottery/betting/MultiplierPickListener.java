/*
 * Handles a pick from an issue list of BettingAppendDialog. It shows the picked issue and lowers
 * zhuiInput to maxValue minus the position whenever the input is at least that value.
 */
package com.tech.hope.lottery.betting;

import com.tech.hope.widget.SpinnerPopup;

class MultiplierPickListener implements SpinnerPopup.OnItemSelectListener {
    final BettingAppendDialog owner;
    final int maxValue;

    MultiplierPickListener(BettingAppendDialog owner, int maxValue) {
        this.owner = owner;
        this.maxValue = maxValue;
    }

    @Override
    public void onItemSelect(int position) {
        this.owner.issueText.setText(this.owner.issueList.get(position));   //设置选中期数
        // 处理追号期数
        String zhuiText = this.owner.zhuiInput.getText().toString();
        // For example, maxValue 10 and position 4 turn an input of 8 into 6; an input of 5 and an
        // empty input stay unchanged.
        if (!zhuiText.isEmpty() && maxValue - position <= Integer.parseInt(zhuiText)) {
            //用户的追号期数大于获取的当前期数
            this.owner.zhuiInput.setText(String.valueOf(maxValue - position));
        }
    }
}
