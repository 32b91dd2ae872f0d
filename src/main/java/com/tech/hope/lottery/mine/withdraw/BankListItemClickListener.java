/*
 * Sends the tapped bank back to the screen that opened the bank list and then closes the list. The
 * activity's layoutType picks the result code.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BankListItemClickListener implements AdapterView.OnItemClickListener {

    final WithdrawBankListActivity activity;

    BankListItemClickListener(WithdrawBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // "addcard" gives result code 56 and "bindcard" gives 53. Any other layoutType sets no
        // result here, and the screen just closes. In both cases the id comes from bankNames and
        // the name from bankIds at the same position.
        if (activity.layoutType.equals("addcard")) {

            Intent backIntent = new Intent(activity, WithdrawAddCardActivity.class);
            backIntent.putExtra("result_bank_id", activity.bankNames.get(position));
            backIntent.putExtra("result_bank_name", activity.bankIds.get(position));

            activity.setResult(56, backIntent);

        } else if (activity.layoutType.equals("bindcard")) {

            Intent backIntent = new Intent(activity, WithdrawBindCardActivity.class);
            backIntent.putExtra("result_bank_id", activity.bankNames.get(position));
            backIntent.putExtra("result_bank_name", activity.bankIds.get(position));
            activity.setResult(53, backIntent);
        }

        activity.finish();
    }
}
