/*
 * Screen shown after a bank-transfer recharge is submitted. onCreate registers it with AppManager,
 * tints the status bar, reads the amount from the "recharge_amount" extra, and only then calls
 * setupViews to display it. The top bar's back button and the system back key both ask AppManager
 * to finish its activities. The confirm button opens the recharge record list.
 */
package com.tech.hope.recharge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.ui.StatusBarUtil;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class BankTransferPostSuccessActivity extends Activity {

    private Button sureButton;
    private TextView moneyText;
    /**
     * Stays null until onCreate reads the extra, so setupViews must run after that read.
     */
    private String amount = null;

    /**
     * 初始化视图
     */
    private void setupViews() {

        moneyText = (TextView) this.findViewById(R.id.online_success_money);
        sureButton = (Button) this.findViewById(R.id.online_postsuccess_sure);

        // A missing "recharge_amount" extra shows " ? " instead of an amount.
        if (amount != null) {
            moneyText.setText(amount);
        } else {
            moneyText.setText(" ? ");
        }

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(BankTransferPostSuccessActivity.this.getString(R.string.str_post_success));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        // The top bar's back button and onBackPressed both call finishActivities, so either way of
        // leaving closes the activities registered with AppManager.
        topBar.setLeftClickListener(new AccountAndSafeBackListener(this));
        sureButton.setOnClickListener(new AccountNicknameClickListener(this));
    }

    @Override
    public void onBackPressed() {
        AppManager.getInstance().finishActivities();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_recharge_banktransfer_postsuccess);
        // Registering here lets AppManager's finishActivities close this screen, and the weak
        // reference does not keep the activity alive by itself.
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));

        // API 23 (M) and above get a white bar, and only API 22 matches the second branch (above
        // LOLLIPOP, which is 21) and gets #f4f4f4. API 21 and lower get no tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#f4f4f4"));
        }
        StatusBarUtil.setup(getWindow().getDecorView());

        amount = this.getIntent().getStringExtra("recharge_amount");
        setupViews();
    }
}
