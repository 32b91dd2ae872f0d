/*
 * Checks the agent center screen and who can reach it. An agent is marked as such both on the
 * server and in the userinfo preferences, and finds the row on the mine tab. Each row of the
 * center starts its screen. The report row carries the agent's name and id, and the credit
 * explanation opens a web page whose content is fetched directly. A plain member sees the row
 * hidden, and a center built with no one logged in starts nothing from its report row.
 */
package com.tech.hope.lottery.mine.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.hope.lottery.minecallbacks.MineFragment;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The agent center: each row opens its screen, the report the agent's own, the explanations the server's pages. */
@RunWith(RobolectricTestRunner.class)
public class AgentSystemTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        ServerState.User agent = rule.logIn("agent1", "100");
        // The server's user record is made an agent too, not only the local preferences below.
        agent.type = 2;
        // The login answer's "user_type" as it is for an agent.
        RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putInt("userType", 2).commit();
        View row = mineTab().findViewById(R.id.fragment_mine_agent_system);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // The row's context is the host activity built by mineTab, so the center's intent is
        // followed from there.
        AgentSystemActivity center = Screens.follow((android.app.Activity) row.getContext(), AgentSystemActivity.class);
        ShadowActivity shadow = shadowOf(center);
        int[] rows = {R.id.agent_system_membership_list, R.id.agent_system_register_next, R.id.agent_system_next_order,
                R.id.agent_system_next_change, R.id.agent_system_commission, R.id.agent_system_domin};
        Class<?>[] screens = {MemberListActivity.class, RegisterNextActivity.class, NextOrderQueryActivity.class,
                AccountChangeQueryActivity.class, CheckCommissionActivity.class, ExclusiveDomainNameActivity.class};
        // rows and screens are paired by index, so both arrays must keep the same length and
        // order. Each click's intent is taken before the next click.
        for (int i = 0; i < rows.length; i++) {
            center.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }

        center.findViewById(R.id.agent_system_check_report).performClick();
        Intent report = shadow.getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("agent1", report.getStringExtra("username"));
        // getIntExtra falls back to 0 when the extra is missing, so this checks that the agent's
        // server id was passed.
        assertEquals(agent.id, report.getIntExtra("user_id", 0));

        center.findViewById(R.id.tv_credit_explain).performClick();
        Intent page = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("信用网代理说明", page.getStringExtra("title"));
        // The URL from the extra is fetched as the web view would load it, and its body must
        // contain the expected text.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(page.getStringExtra("url")).build()).execute()) {
            assertTrue(answer.body().string().contains("信用额度"));
        }
    }

    @Test
    public void theMineTabOffersTheCenterToAgentsOnly() throws Exception {
        rule.logIn("member1", "100");
        // INVISIBLE, not GONE: for a non-agent the row keeps its space but is hidden.
        assertEquals(View.INVISIBLE, mineTab().findViewById(R.id.fragment_mine_agent_system).getVisibility());
    }

    /** The mine tab's view, as the logged-in user sees it. */
    private static View mineTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so getView has a view to return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine.getView();
    }

    @Test
    public void reportRowDoesNothingWhenLoggedOut() {
        // There is no logIn in this test, so the report row has no user to pass and starts
        // nothing.
        AgentSystemActivity center = Robolectric.buildActivity(AgentSystemActivity.class).setup().get();
        center.findViewById(R.id.agent_system_check_report).performClick();
        assertNull(shadowOf(center).getNextStartedActivity());
    }
}
