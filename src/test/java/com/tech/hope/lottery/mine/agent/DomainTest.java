/*
 * Checks the exclusive domain flow for an agent set up by Screens.logInAgentWithChild. The apply
 * screen prices a domain by years, refuses a price above the balance and takes payment for the
 * cheaper one. The new domain then shows as pending in the agent's list. It stays pending until
 * the test marks it approved on the server and refreshes, after which the test makes it the
 * default. A second test checks that an empty or malformed domain is refused and costs nothing.
 */
package com.tech.hope.lottery.mine.agent;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.agent.Screens.type;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.math.BigDecimal;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Exclusive domains: priced, applied for and paid, listed with their review, made default. */
@RunWith(RobolectricTestRunner.class)
public class DomainTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState.User agent;

    @Before
    public void setUp() throws Exception {
        agent = Screens.logInAgentWithChild(rule);
    }

    @Test
    public void applyListAndMakeDefault() {
        ExclusiveDomainNameActivity domains = Robolectric.buildActivity(ExclusiveDomainNameActivity.class).setup().get();
        domains.findViewById(R.id.agent_domain_post_apply).performClick();
        PostApplyForDomainActivity apply = follow(domains, PostApplyForDomainActivity.class);
        // Waits for the price to load; 50 is the price of the first year option.
        await(() -> "50 元".equals(text(apply, R.id.mine_domain_apply_money)));
        GridView years = apply.findViewById(R.id.mine_domain_apply_gridview);
        // Year option 1 raises the price to 150, which is shown at once without a wait.
        years.getAdapter().getView(1, null, years).findViewById(R.id.item_mine_agent_domain_year).performClick();
        assertEquals("150 元", text(apply, R.id.mine_domain_apply_money));

        type(apply, R.id.mine_domain_apply_write, "my-agent.com");
        submit(apply);
        // The 150 price is more than the balance, so the application is refused and nothing is
        // paid.
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        years.getAdapter().getView(0, null, years).findViewById(R.id.item_mine_agent_domain_year).performClick();
        submit(apply);
        await(() -> "申请成功,待审核".equals(dialogMessage()));
        // The 50 option is accepted and paid, leaving a balance of 50.
        assertEquals(new BigDecimal("50"), agent.balance);
        // Confirming the success dialog opens the domain list followed next.
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();
        MyDomainListActivity list = follow(apply, MyDomainListActivity.class);
        await(() -> list.adapter != null && list.adapter.getCount() == 1);
        assertEquals("申请中", status(list));

        // The domain is approved directly in the server state, and setRefreshing reloads the list
        // so the new status shows.
        rule.server.state.agentDomains.get(0).status = 2;
        list.domainList.setRefreshing();
        await(() -> "已通过".equals(status(list)));
        row(list).findViewById(R.id.item_mine_agent_domain_default).performClick();
        // The two-button dialog confirms the change of default domain.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_twobtn_sure).performClick();
        await(() -> "默认域名".equals(((TextView) row(list).findViewById(R.id.item_mine_agent_domain_default)).getText().toString()));
        // The server's record of the domain is now marked preferred.
        assertTrue(rule.server.state.agentDomains.get(0).preferred);
    }

    @Test
    public void wrongDomainsAreRefused() {
        // A balance of 1000 rules out a refusal on price, so only the domain check can refuse.
        agent.balance = new BigDecimal("1000");
        PostApplyForDomainActivity apply = Robolectric.buildActivity(PostApplyForDomainActivity.class).setup().get();
        await(() -> "50 元".equals(text(apply, R.id.mine_domain_apply_money)));
        // An empty field is refused at once, before any confirm dialog.
        apply.findViewById(R.id.mine_domain_apply_post).performClick();
        assertEquals("请填写域名", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.mine_domain_apply_write, "not a domain");
        submit(apply);
        // The malformed name passes through the confirm dialog and is refused after it. The
        // balance of 1000 is untouched.
        await(() -> "域名格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(new BigDecimal("1000"), agent.balance);
    }

    private static void submit(PostApplyForDomainActivity apply) {
        apply.findViewById(R.id.mine_domain_apply_post).performClick();
        // The post click shows a confirm dialog, taken here as the latest one. Its sure button
        // sends the application.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_domain_apply_sure).performClick();
    }

    private static View row(MyDomainListActivity list) {
        // A fresh row for position 0 is built on each call, so status reads the adapter's current
        // data.
        return list.adapter.getView(0, null, new FrameLayout(list));
    }

    private static String status(MyDomainListActivity list) {
        return ((TextView) row(list).findViewById(R.id.item_mine_agent_domain_status)).getText().toString();
    }
}
