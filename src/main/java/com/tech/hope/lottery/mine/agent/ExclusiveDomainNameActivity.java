/*
 * Shows the exclusive-domain menu, a screen with no network work of its own. initViews looks up
 * three click targets and hands each to its own listener class, which receives this activity: the
 * apply entry, the domain-list entry and the instruction link. It also sets up the top bar with a
 * back button that finishes the activity. The lifecycle overrides only call through to the
 * superclass.
 */
package com.tech.hope.lottery.mine.agent;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

/**
 * 专属域名
 */
public class ExclusiveDomainNameActivity extends Activity {

    private RelativeLayout postApplyLayout, domainListLayout;
    private TextView checkInstructionView;
    private String tag = "ExclusiveDomainNameActivity";

    private void initViews() {
        postApplyLayout = (RelativeLayout) findViewById(R.id.agent_domain_post_apply);
        domainListLayout = (RelativeLayout) findViewById(R.id.agent_domain_domain_list);
        checkInstructionView = (TextView) findViewById(R.id.agent_domain_check_instruction);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_exclusive_domain));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new CloseDomainClickListener(this));

        // Underlines the instruction text so it reads as a link; anti-aliasing keeps the
        // underlined glyphs smooth.
        checkInstructionView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        checkInstructionView.getPaint().setAntiAlias(true);

        postApplyLayout.setOnClickListener(new PostApplyClickListener(this));
        domainListLayout.setOnClickListener(new MyDomainClickListener(this));
        checkInstructionView.setOnClickListener(new InstructionClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_domain);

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
