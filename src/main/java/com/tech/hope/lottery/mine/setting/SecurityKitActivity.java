/*
 * Menu screen with three buttons, found by their layout ids and each bound to its own click
 * listener built with this activity. onCreate registers the activity with AppManager as a plain
 * activity only, not as a tab activity. The back key asks AppManager to finish its registered
 * activities before the normal back handling.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class SecurityKitActivity extends Activity {
    private Button loginPwdButton;
    private Button transPwdButton;
    private Button securityButton;

    private String tag = SecurityKitActivity.class.getSimpleName();

    @Override public void onBackPressed() {
        // Calls finishActivities, whereas the password and security reset screens call
        // finishTabActivities on back.
        AppManager.getInstance().finishActivities();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting_securitykit);
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));

        initViews();
    }

    private void initViews() {
        loginPwdButton = (Button)findViewById(R.id.setting_securitykit_reset_loginpwd);
        transPwdButton = (Button)findViewById(R.id.setting_securitykit_reset_transpwd);
        securityButton = (Button)findViewById(R.id.setting_securitykit_reset_security);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_security_kit));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new SecurityKitClickListener(this));

        loginPwdButton.setOnClickListener(new ResetLoginPwdClickListener(this));
        transPwdButton.setOnClickListener(new ResetTransPwdClickListener(this));
        securityButton.setOnClickListener(new SecurityKitResetClickListener(this));
    }
}
