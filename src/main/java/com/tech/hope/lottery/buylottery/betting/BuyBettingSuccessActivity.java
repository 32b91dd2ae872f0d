/*
 * Confirmation screen after a bet. It shows the lottery name and period passed in the intent and
 * offers a back arrow and a confirm button. It registers itself with AppManager, and pressing back
 * first finishes every activity AppManager tracks, which includes BettingActivity, and then runs
 * the default back handling.
 */
package com.tech.hope.lottery.buylottery.betting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class BuyBettingSuccessActivity extends Activity {

    private String lotteryName;
    private String period;

    private TextView nameView;
    private TextView periodView;
    private TextView sureButton;

    @Override
    public void onBackPressed() {
        // Closes the whole tracked betting flow so back does not land on the old slip.
        AppManager.getInstance().finishActivities();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buylottery_betting_success);
        // Registering lets finishActivities close this screen together with the rest of the flow.
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        lotteryName = getIntent().getStringExtra("lottery_name");
        period = getIntent().getStringExtra("period");
        initViews();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        CommonTopBar topBar;
        nameView = findViewById(R.id.buy_betting_success_name);
        periodView = findViewById(R.id.buy_betting_success_period);
        sureButton = findViewById(R.id.buy_betting_success_sure);
        // Missing extras leave the layout's own text in place.
        if (lotteryName != null) {
            nameView.setText(lotteryName);
        }
        if (period != null) {
            // The period is wrapped as "第…期", so "20" shows "第20期".
            periodView.setText("第" + period + "期");
        }
        topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_bettinng_success));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        // The arrow and the confirm button get separate listeners, so each can leave the flow its
        // own way.
        topBar.setLeftClickListener(new BetSuccessBackClickListener(this));
        sureButton.setOnClickListener(new BetSuccessHomeClickListener(this));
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
