/*
 * Wires three tappable rows of the register-next layout to their own click listeners, each given
 * this activity. The top bar's back arrow uses RegisterFinishClickListener. The screen holds no
 * data of its own, and its lifecycle overrides only call the superclass.
 */
package com.tech.hope.lottery.mine.agent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

public class RegisterNextActivity extends Activity {

    private RelativeLayout setAccountLayout, generateCodeLayout, checkCodeLayout;

    /**
     * Looks up the three rows before wiring them. The listeners are created once here and keep a
     * reference to this activity.
     */
    private void initViews(){
        setAccountLayout = (RelativeLayout) findViewById(R.id.agent_registernext_set_account);
        generateCodeLayout = (RelativeLayout) findViewById(R.id.agent_registernext_generate_code);
        checkCodeLayout = (RelativeLayout) findViewById(R.id.agent_registernext_check_code);

        CommonTopBar bar = new CommonTopBar(this);
        bar.setTitle(getString(R.string.str_register_next));
        bar.setLeftImage(R.drawable.commen_back_selector);
        bar.setLeftClickListener(new RegisterFinishClickListener(this));

        setAccountLayout.setOnClickListener(new SettingAccountClickListener(this));
        generateCodeLayout.setOnClickListener(new GenerateCodeClickListener(this));
        checkCodeLayout.setOnClickListener(new CheckInvitationClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_register_next);
        // initViews must follow setContentView, since it finds its views in that layout.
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

}
