/*
 * Reacts to a pick in the issue drop-down that IssueCallback opens. It reaches the dialog through
 * that callback's owner, shows the picked issue, and caps zhuiInput at periods minus the position.
 */
package com.tech.hope.lottery.betting;

import com.tech.hope.widget.SpinnerPopup;

class AmountPickListener implements SpinnerPopup.OnItemSelectListener {
    final IssueCallback owner;

    AmountPickListener(IssueCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelect(int position) {
        owner.owner.issueText.setText(this.owner.owner.issueList.get(position));//当前期数
        //处理追号期数
        String zhuiText = this.owner.owner.zhuiInput.getText().toString();
        // For example, periods 10, position 3 and input 9 give 7, which is written back. An empty
        // input is left as it is.
        if (!zhuiText.isEmpty() && owner.periods - position <= Integer.parseInt(zhuiText)) {
            this.owner.owner.zhuiInput.setText(String.valueOf(owner.periods - position));
        }
    }
}
