/*
 * Self-rebate screen that loads the current bet and rebate totals, and lets the user claim them.
 * The claim button starts unclickable, and SelfRebateCallback enables it from the loaded amount. A
 * claim goes to GetRewardCallback, whose success dialog calls loadReward again through
 * ConfirmDialogListener to refresh the totals. Both requests share one loading dialog field.
 */
package com.tech.hope.lottery.mine.rebate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.WordMeaningDialog;
import com.tech.jingcai.lottery.R;

public class SelfRebateActivity extends Activity {

    /**
     * Package-private so SelfRebateCallback can write the totals and enable or disable the button.
     */
    TextView allBetText;
    TextView allMoneyText;
    TextView getButton;

    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_rebate);

        initViews();
        // Loads the totals right away. initViews must come first, because the callback writes into
        // these views.
        loadReward();
    }

    /**
     * Also called from ConfirmDialogListener after a successful claim, to refresh the totals.
     */
    void loadReward() {
        showLoading();
        String url = Constants.baseUrl + "game/reward/reward";
        OkHttpManager.newRequestBuilder()
                .url(url)
                .tag(this)
                .build()
                .execute(new SelfRebateCallback(this));
    }

    private void initViews() {
        allBetText = findViewById(R.id.mine_self_rebate_commen_bet);
        allMoneyText = findViewById(R.id.mine_self_rebate_commen_money);
        getButton = findViewById(R.id.mine_self_rebate_commen_get);

        findViewById(R.id.tv_view_record).setOnClickListener(v -> startActivity(new Intent(this, RebateRecordActivity.class)));

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_rebate));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new BackClickListener(this));
        getButton.setOnClickListener(new GetRewardClickListener(this));
        // The button stays disabled until SelfRebateCallback sees a nonzero amount.
        getButton.setClickable(false);
    }

    void showSuccessDialog() {
        WordMeaningDialog dialog = new WordMeaningDialog(this, "领取成功", "返水已入账户资金", "好的");
        dialog.setListener(new ConfirmDialogListener(this));
        dialog.show();
    }

    /**
     * Creates a dialog only when none is held, so overlapping requests share one spinner.
     */
    private void showLoading(){
        if (loadingDialog==null){
            loadingDialog=new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * companyCode is appended to the query as is, so it must already be URL-safe. The only caller
     * shown passes "1".
     */
    void getReward(String companyCode) {
        showLoading();
        String url = Constants.baseUrl + "game/reward/get-reward?type=" + companyCode;
        OkHttpManager.newRequestBuilder()
                .url(url)
                .tag(this)
                .build()
                .execute(new GetRewardCallback(this));
    }

    /**
     * While the activity is finishing, the dialog is left as it is and the field stays set.
     */
    void dismissLoading() {
        if (loadingDialog != null) {
            if (!this.isFinishing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        }
    }
}
