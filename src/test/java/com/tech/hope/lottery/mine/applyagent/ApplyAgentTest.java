/*
 * Drives the apply-agent flow through Robolectric screens backed by the rule's server. Each test
 * logs a user in and shapes that user's server-side state. It then opens the apply screen the way
 * the mine tab does and checks what the screen shows. openFromMineTab is the shared entry point,
 * and it asserts the status extra that the tab passed, so every test also checks which status the
 * server reported for the state it prepared. Tests read and write rule.server.state directly,
 * either to set up a refusal or to confirm that a submission was recorded.
 */
package com.tech.hope.lottery.mine.applyagent;

import static com.tech.hope.lottery.mine.agent.Screens.dialogMessage;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.hope.lottery.mine.setting.ConnectInfoActivity;
import com.tech.hope.lottery.minecallbacks.MineFragment;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Applying to be an agent: the status from the server picks the screen; apply, review, approval. */
@RunWith(RobolectricTestRunner.class)
public class ApplyAgentTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own rule, its own
     * logged-in user and its own server state.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState.User user;

    @Before
    public void setUp() throws Exception {
        // A real name is set here because the refusal test clears it to reach the contact-details
        // prompt; submitting in the other tests depends on it being present.
        user = rule.logIn("player1", "100");
        user.realName = "张三";
    }

    @Test
    public void applyFromTheMineTabThenUnderReview() throws Exception {
        ApplyAgentActivity apply = openFromMineTab("0");
        // A fresh user reached with status "0" sees 3 allowed tries and 0 failures. The refusal
        // test sets failures to 3 to use up all the tries.
        assertEquals("3次", text(apply, R.id.mine_applyagent_most_number));
        assertEquals("0次", text(apply, R.id.mine_applyagent_failed_number));
        assertEquals(2, ((LinearLayout) apply.findViewById(R.id.mine_apply_instruction_ll)).getChildCount());

        apply.findViewById(R.id.tv_cash_explain).performClick();
        Intent page = shadowOf(apply).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The url extra is fetched with a real HTTP call, so this checks that the page's content
        // is served, not only that a link was handed over.
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(page.getStringExtra("url")).build()).execute()) {
            assertTrue(answer.body().string().contains("佣金"));
        }

        apply.findViewById(R.id.mine_applyagent_submitapplication_btn).performClick();
        // The confirmation dialog is awaited. Once its sure button is pressed, the screen holds
        // the success instruction layout.
        await(() -> "申请已提交，请等待审核".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();
        assertNotNull(apply.findViewById(R.id.mine_apply_success_instruction_ll));
        // The server recorded the application with status 1, and reopening from the tab confirms
        // that the tab now passes "1".
        assertEquals(1, rule.server.state.agentApplications.get(user).status);
        openFromMineTab("1");
    }

    @Test
    public void refusalsSendToContactDetailsOrEndTheTries() throws Exception {
        user.realName = null;
        ApplyAgentActivity apply = openFromMineTab("0");
        apply.findViewById(R.id.mine_applyagent_submitapplication_btn).performClick();
        await(() -> "申请代理前请先完善联系信息".equals(dialogMessage()));
        ShadowDialog.getLatestDialog().findViewById(R.id.commen_dialog_sure).performClick();
        assertEquals(ConnectInfoActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());

        // A refusal whose failures equal the 3 allowed tries. Opening the screen shows the failure
        // count in a dialog, and a further submit gives the tries-used-up toast.
        ServerState.AgentApplication refused = new ServerState.AgentApplication();
        refused.status = 3;
        refused.failures = 3;
        rule.server.state.agentApplications.put(user, refused);
        ApplyAgentActivity again = openFromMineTab("3");
        await(() -> "审核未通过：3次\n请阅“关于代理”查看申请条件".equals(dialogMessage()));
        again.findViewById(R.id.mine_applyagent_submitapplication_btn).performClick();
        await(() -> "申请次数已用完，请联系在线客服".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anApprovedAgentGetsItsLinks() throws Exception {
        user.type = 2;
        // With the user's type set to 2, the tab passes status "2". The shown PC link is the
        // server's base url plus agent/pc.
        ApplyAgentActivity approved = openFromMineTab("2");
        String link = text(approved, R.id.mine_apply_success_credit_PClink1);
        assertEquals(rule.server.baseUrl() + "agent/pc", link);
        approved.findViewById(R.id.mine_apply_success_credit_copy_PClink1).performClick();
        // Copy must put exactly the displayed link on the clipboard, as the first item of the
        // primary clip.
        ClipboardManager clipboard = (ClipboardManager) approved.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Taps the mine tab's apply-agent row and starts the screen that the status answer opens. */
    private ApplyAgentActivity openFromMineTab(String status) {
        // A bare FragmentActivity hosts MineFragment so that the real row click handler runs.
        // commitNow makes the fragment's view exist before the click.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        mine.getView().findViewById(R.id.fragment_mine_apply_agent).performClick();
        // The wait checks both that some activity was started and that it is ApplyAgentActivity.
        // Peeking leaves the intent queued for getNextStartedActivity below.
        await(() -> shadowOf(host).peekNextStartedActivity() != null
                && ApplyAgentActivity.class.getName().equals(shadowOf(host).peekNextStartedActivity().getComponent().getClassName()));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(status, next.getStringExtra("status"));
        // The screen is built from the very intent the tab sent, so it sees the same status extra
        // the tab chose.
        return Robolectric.buildActivity(ApplyAgentActivity.class, next).setup().get();
    }
}
