/*
 * Acts as the agent menu. onCreate loads the layout and AppPreferences, then initViews binds each
 * menu row and the two explanation links to this activity's onClick. onClick switches on the
 * clicked view's id and opens the matching screen. Most rows start their activity with no extras;
 * the report row passes the logged-in user's id and name. The two explanation links open
 * WebViewActivity with a title and an article URL built on Constants.baseUrl. The remaining
 * lifecycle overrides only call their super methods.
 */
package com.tech.hope.lottery.mine.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.Constants;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.jingcai.lottery.R;

public class AgentSystemActivity extends Activity implements View.OnClickListener {
    /**
     * These layout fields are used only in initViews, to attach this activity as the click
     * listener.
     */
    private RelativeLayout membershipListLayout;
    private RelativeLayout registerNextLayout;
    private RelativeLayout nextOrderLayout;
    private RelativeLayout nextChangeLayout;
    private RelativeLayout checkReportLayout;
    private RelativeLayout commissionLayout;
    private RelativeLayout domainLayout;

    /**
     * Set in onCreate before initViews, so it is in place by the time any click reaches onClick.
     */
    private AppPreferences userInfo;

    private void initViews() {
        membershipListLayout = (RelativeLayout) findViewById(R.id.agent_system_membership_list);
        registerNextLayout = (RelativeLayout) findViewById(R.id.agent_system_register_next);
        nextOrderLayout = (RelativeLayout) findViewById(R.id.agent_system_next_order);
        nextChangeLayout = (RelativeLayout) findViewById(R.id.agent_system_next_change);
        checkReportLayout = (RelativeLayout) findViewById(R.id.agent_system_check_report);
        commissionLayout = (RelativeLayout) findViewById(R.id.agent_system_commission);
        domainLayout = (RelativeLayout) findViewById(R.id.agent_system_domin);

        //现金网代理、信用网代理查看说明
        findViewById(R.id.tv_cash_explain).setOnClickListener(this);
        findViewById(R.id.tv_credit_explain).setOnClickListener(this);

        membershipListLayout.setOnClickListener(this);
        registerNextLayout.setOnClickListener(this);
        nextOrderLayout.setOnClickListener(this);
        nextChangeLayout.setOnClickListener(this);
        commissionLayout.setOnClickListener(this);
        domainLayout.setOnClickListener(this);
        checkReportLayout.setOnClickListener(this);
        // The quota row has no field; it is looked up and wired directly.
        findViewById(R.id.agent_system_check_quota).setOnClickListener(this);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_agent_system));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        // The back arrow has its own listener and never reaches onClick.
        topBar.setLeftClickListener(new AgentSystemCloseClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Each case maps one view id to one destination; an id without a case falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.agent_system_membership_list:
                startActivity(new Intent(this, MemberListActivity.class));
                break;
            case R.id.agent_system_register_next:
                startActivity(new Intent(this, RegisterNextActivity.class));
                break;
            case R.id.agent_system_next_order:
                startActivity(new Intent(this, NextOrderQueryActivity.class));
                break;
            case R.id.agent_system_next_change:
                startActivity(new Intent(this, AccountChangeQueryActivity.class));
                break;
            case R.id.agent_system_commission:
                startActivity(new Intent(this, CheckCommissionActivity.class));
                break;
            case R.id.agent_system_check_quota:
                startActivity(new Intent(this, CheckQuotaActivity.class));
                break;
            case R.id.agent_system_domin:
                startActivity(new Intent(this, ExclusiveDomainNameActivity.class));
                break;
            case R.id.agent_system_check_report:
                // Without a login, tapping the report row does nothing and shows no message.
                if (userInfo.isLoggedIn()) {
                    Intent reportIntent = new Intent(this, ReportActivity.class);
                    reportIntent.putExtra("user_id", userInfo.getUserId());
                    reportIntent.putExtra("username", userInfo.getUsername());
                    startActivity(reportIntent);
                }
                break;
            // The braces give each case its own scope, so both cases can declare url and
            // agentIntent.
            case R.id.tv_cash_explain: {
                // The two explanation links differ only in the code query value and the title
                // extra.
                String url = Constants.baseUrl + "article/show/page?code=cooperation&hidetitle=1";

                Intent agentIntent = new Intent(this, WebViewActivity.class);
                agentIntent.putExtra("title", "现金网代理说明");
                agentIntent.putExtra("url", url);
                startActivity(agentIntent);
            }
            break;
            case R.id.tv_credit_explain: {
                String url = Constants.baseUrl + "article/show/page?code=cooperation2&hidetitle=1";

                Intent agentIntent = new Intent(this, WebViewActivity.class);
                agentIntent.putExtra("title", "信用网代理说明");
                agentIntent.putExtra("url", url);
                startActivity(agentIntent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_mine_agent_system);
        // Read before initViews, so the report case can use it.
        userInfo = AppPreferences.getInstance();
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
