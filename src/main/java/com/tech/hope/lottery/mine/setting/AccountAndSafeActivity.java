/*
 * Account and security menu: it shows the stored nickname and gives six rows their click
 * listeners, each built with this activity. When a nickname edit returns, onActivityResult shows
 * the new name and saves it to the private "userinfo" SharedPreferences.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

/**
 * 账户设置界面
 */
public class AccountAndSafeActivity extends Activity {
    private String tag = "AccountAndSafeActivity";
    /**
     * Fetched in onCreate before initViews, which reads the nickname from it.
     */
    AppPreferences userInfo;
    private TextView nicknameText;

    @Override
    protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        if ((paramInt1 == 20) && (paramInt2 == 66)) {
            String nickname = paramIntent.getExtras().get("text").toString();
            this.nicknameText.setText(nickname);
            // apply writes in the background, so the call returns before the value reaches
            // storage; the name on screen updates at once either way.
            SharedPreferences.Editor localEditor = getSharedPreferences("userinfo", MODE_PRIVATE).edit();
            localEditor.putString("nickname", nickname);
            localEditor.apply();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_mine_setting_account_safe);
        this.userInfo = AppPreferences.getInstance();
        initViews();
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

    private void initViews() {
        // The row views are used only within this method; only the nickname TextView is kept as a
        // field, for onActivityResult.
        LinearLayout nicknameLayout = (LinearLayout) findViewById(R.id.setting_account_safe_nickname_layout);
        LinearLayout connectLayout = (LinearLayout) findViewById(R.id.setting_account_safe_connect_layout);
        LinearLayout loginPwdLayout = (LinearLayout) findViewById(R.id.setting_account_safe_loginpwd_layout);
        LinearLayout transferPwdLayout = (LinearLayout) findViewById(R.id.setting_account_safe_transferpwd_layout);
        LinearLayout myCardLayout = (LinearLayout) findViewById(R.id.setting_account_safe_mycard_layout);
        LinearLayout securityLayout = (LinearLayout) findViewById(R.id.setting_account_safe_security_layout);
        this.nicknameText = (TextView) findViewById(R.id.setting_account_safe_nickname);
        this.nicknameText.setText(this.userInfo.getNickname());

        CommonTopBar topbar = new CommonTopBar(this);
        topbar.setTitle(getString(R.string.title_account_and_safe));
        topbar.setLeftImage(R.drawable.commen_back_selector);
        topbar.setLeftClickListener(new TitleBackListener(this));

        // Which screen each row opens is decided by its listener class, not here.
        nicknameLayout.setOnClickListener(new NicknameClickListener(this));
        connectLayout.setOnClickListener(new ConnectClickListener(this));
        loginPwdLayout.setOnClickListener(new LoginPwdClickListener(this));
        transferPwdLayout.setOnClickListener(new TradePwdClickListener(this));
        myCardLayout.setOnClickListener(new BankCardClickListener(this));
        securityLayout.setOnClickListener(new SecurityClickListener(this));
    }
}
