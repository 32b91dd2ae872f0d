/*
 * Confirmation screen after a withdrawal request. It reads the "amount" extra, shows it padded
 * with spaces, and registers with AppManager through a weak reference. The top bar's back button
 * is wired to SuccessBackClickListener and the confirm button to OpenRecordingClickListener.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 提现成功页面
 */
public class WithdrawSuccessActivity extends Activity {

    @SuppressLint("SetTextI18n")
    private void showAmount(String amount) {
        // showAmount also builds the top bar and button listeners, so it must run after
        // setContentView.
        Button button = (Button)findViewById(R.id.withdraw_postsuccess_sure);
        TextView textView = (TextView)findViewById(R.id.withdraw_postsuccess_amount);
        // A null amount leaves the layout's own text in place; "500" is shown as " 500 ".
        if (amount != null)
            textView.setText(" " + amount + " ");

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_withdraw_success));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new SuccessBackClickListener(this));

        button.setOnClickListener(new OpenRecordingClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_withdraw_success);

        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));

        Intent intent = getIntent();
        // The amount arrives as a string extra, so it is displayed as sent, without reformatting.
        String amount = intent.getStringExtra("amount");

        showAmount(amount);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
