/*
 * Forwards each click on the bank card list's right top-bar button to goToAddCard, which picks the
 * add-card screen.
 */
package com.tech.hope.lottery.mine.setting;

import android.view.View;

class BankCardAddClickListener implements View.OnClickListener
{
    BankCardAddClickListener(MyBankCardListActivity context)
    {
        this.activity = context;
    }

    @Override
    public void onClick(View view)
    {
        activity.goToAddCard();
    }

    final MyBankCardListActivity activity;
}
