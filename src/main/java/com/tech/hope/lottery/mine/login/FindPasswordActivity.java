/*
 * Serves as the entry screen for password recovery. It registers itself with AppManager, puts a
 * back button on the shared top bar, and wires two choices. The security layout goes to
 * StartStepListener and the contact layout to CustomServerClickListener, so all further work
 * happens in those listeners.
 */
package com.tech.hope.lottery.mine.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;

public class FindPasswordActivity extends Activity {

    private String tag = "FindPasswordActivity";
    private LinearLayout securityLayout;
    private LinearLayout connectLayout;
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_login_findpwd);
        // A WeakReference lets AppManager track this activity without keeping it alive after it is
        // destroyed.
        AppManager.getInstance().addTabActivity(new WeakReference<Activity>(this));
        initViews();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    private void initViews() {

        // The casts require these ids to be LinearLayouts in the layout; another view type fails
        // here with ClassCastException.
        securityLayout = (LinearLayout) findViewById(R.id.mine_login_findpwd_security);
        connectLayout = (LinearLayout) findViewById(R.id.mine_login_findpwd_connect);

        CommonTopBar commonTopBar = new CommonTopBar(this);
        commonTopBar.setTitle(getString(R.string.title_find_password));
        commonTopBar.setLeftImage(R.drawable.commen_back_selector);
        commonTopBar.setLeftClickListener(new FinishActivityListener(this));

        securityLayout.setOnClickListener(new StartStepListener(this));
        connectLayout.setOnClickListener(new CustomServerClickListener(this));
    }
}
