/*
 * Gates the lucky-money screen: logged-out users go to LoginActivity, user type 3 sees the
 * no-permission toast, and everyone else opens LuckyMoneyActivity.
 */
package com.tech.hope.lottery.firstpage;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.util.Constants;

import com.tech.hope.lottery.firstpage.luckymoney.LuckyMoneyActivity;
import com.tech.hope.lottery.mine.login.LoginActivity;

class LuckyMoneyClickListener implements View.OnClickListener {
    final FirstPageFragment fragment;

    LuckyMoneyClickListener(FirstPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!this.fragment.userManager.isLoggedIn()) {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
        } else if (this.fragment.userManager.getUserType() == 3) {
            Toast.makeText(this.fragment.getActivity(), Constants.trialNoPermissionMsg, Toast.LENGTH_SHORT).show();
        } else {
            // Started for a result with request code 35, so the outcome comes back to the
            // fragment's onActivityResult under that code when the screen closes.
            this.fragment.startActivityForResult(new Intent(this.fragment.getActivity(), LuckyMoneyActivity.class), 35);
        }
    }
}
