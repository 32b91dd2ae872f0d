/*
 * Drives the agent's invitation-code screens under Robolectric against the test server that
 * ServerRule holds, and checks both what the screens show and what ends up in ServerState. setUp
 * logs in agent1 with 100, makes it type 2 and keeps the server state so tests can seed and read
 * it. One test walks generate, copy, list, detail and copy, then registers a user over plain HTTP
 * with the code. Another checks that a too-short code and a taken code are refused. The last
 * creates two codes, moves the default to the second and deletes the first. Each screen is reached
 * by clicking on the one before, and Screens.follow then starts the intent that click sent.
 */
package com.tech.hope.lottery.mine.agent;

import static com.tech.hope.lottery.mine.agent.Screens.follow;
import static com.tech.hope.lottery.mine.agent.Screens.text;
import static com.tech.hope.lottery.mine.agent.Screens.type;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Invitation codes: generated with a type, listed, shown, copied, made default, deleted; a registration with one. */
@RunWith(RobolectricTestRunner.class)
public class InvitationCodeTest {

    /**
     * Supplies the server and the login session the screens talk to; its state is read directly in
     * the assertions.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState state;
    /**
     * The tests compare this with assertSame, so it must be the very object the server stores for
     * agent1.
     */
    private ServerState.User agent;

    @Before
    public void setUp() throws Exception {
        agent = rule.logIn("agent1", "100");
        // Type 2 is the agent type: rows show "代理" for it, and the first test expects a user
        // invited by this agent's code to get type 2 as well.
        agent.type = 2;
        agent.rebate = "7.5";
        state = rule.server.state;
    }

    @Test
    public void generateListShowAndRegisterWithACode() throws Exception {
        // RegisterNextActivity is the entry menu; its buttons start the generate screen and the
        // code list.
        RegisterNextActivity menu = Robolectric.buildActivity(RegisterNextActivity.class).setup().get();
        menu.findViewById(R.id.agent_registernext_generate_code).performClick();
        GenerateCodeActivity generate = follow(menu, GenerateCodeActivity.class);
        // The code has eight characters, which is the upper end of the 4 to 8 length that the
        // refused-code test shows the screen enforcing.
        type(generate, R.id.agent_generatecode_generatecode, "JOIN2026");
        generate.findViewById(R.id.agent_generatecode_btn_post).performClick();
        // The post answers asynchronously, so the test waits for the returned code to appear
        // before it checks the toast and the QR flag.
        await(() -> "JOIN2026".equals(text(generate, R.id.agent_generatecode_code_content)));
        assertEquals("邀请码生成成功", ShadowToast.getTextOfLatestToast());
        // The refused-code test expects this flag to stay false, so it is only set after a
        // successful generation.
        assertTrue(generate.qrLoaded);
        // The server keys the code to the user who made it; registration later uses this mapping
        // to pick the new user's parent.
        assertSame(agent, state.inviteCodes.get("JOIN2026"));
        generate.findViewById(R.id.agent_generatecode_code_copy).performClick();
        assertEquals("JOIN2026", clipboard(generate));

        menu.findViewById(R.id.agent_registernext_check_code).performClick();
        CheckInvitationCodeActivity list = follow(menu, CheckInvitationCodeActivity.class);
        // The adapter stays null until the first list answer arrives, so the test checks for null
        // before it counts rows.
        await(() -> list.adapter != null && list.adapter.getCount() == 1);
        // Passing a null convertView makes the adapter inflate a fresh row; the FrameLayout only
        // serves as the parent for layout.
        View row = list.adapter.getView(0, null, new FrameLayout(list));
        assertEquals("代理", ((TextView) row.findViewById(R.id.item_agent_checkcode_type)).getText().toString());
        row.findViewById(R.id.item_agent_checkcode_username).performClick();
        InvitationCodeDetailActivity detail = follow(list, InvitationCodeDetailActivity.class);
        assertEquals("JOIN2026", text(detail, R.id.agent_code_details_code_content));
        // The invite link carries the code as an "invite" query value, the same name the register
        // call uses below.
        assertTrue(text(detail, R.id.agent_code_details_link_content).endsWith("invite=JOIN2026"));
        detail.findViewById(R.id.agent_code_details_codecopy).performClick();
        assertEquals("JOIN2026", clipboard(detail));

        // The register screen sends the code as "invite" once its captcha is solved.
        OkHttpClient http = new OkHttpClient();
        // Fetching a type-1 captcha under the cookie visitor=v1 makes the server issue one for
        // that visitor. The next line then marks the key "v1/1" as solved, so registration passes
        // without the image being read.
        http.newCall(new Request.Builder().url(rule.server.baseUrl() + "captcha/captcha/show?type=1").header("Cookie", "visitor=v1").build()).execute().close();
        state.solvedCaptchas.add("v1/1");
        http.newCall(new Request.Builder().url(rule.server.baseUrl() + "member/user/register").header("Cookie", "visitor=v1")
                .post(new FormBody.Builder().add("username", "invited1").add("password", "abc12345")
                        .add("confirm_password", "abc12345").add("invite", "JOIN2026").build()).build()).execute().close();
        // The invited user's parent is the code's owner, resolved through state.inviteCodes.
        assertSame(agent, state.users.get("invited1").parent);
        // An agent's code makes an agent.
        assertEquals(2, state.users.get("invited1").type);
    }

    @Test
    public void wrongOrTakenCodesAreRefused() {
        // addUser returns the new User, so the taken code belongs to agent2 and not to the
        // logged-in agent.
        state.inviteCodes.put("TAKEN1", state.addUser("agent2", "abc12345", "0"));
        GenerateCodeActivity generate = Robolectric.buildActivity(GenerateCodeActivity.class).setup().get();
        type(generate, R.id.agent_generatecode_generatecode, "ABC");
        generate.findViewById(R.id.agent_generatecode_btn_post).performClick();
        // Read straight after the click with no wait: the 4 to 8 length check ("ABC" has 3) runs
        // on the screen before any request.
        assertEquals("邀请码必须是[4-8]位,请重新填写", ShadowToast.getTextOfLatestToast());

        type(generate, R.id.agent_generatecode_generatecode, "TAKEN1");
        generate.findViewById(R.id.agent_generatecode_btn_post).performClick();
        // The duplicate is only caught by the server, so this refusal needs await.
        await(() -> "该邀请码已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(generate.qrLoaded);
    }

    @Test
    public void defaultAndDelete() {
        GenerateCodeActivity generate = Robolectric.buildActivity(GenerateCodeActivity.class).setup().get();
        // Each await finishes before the next code is typed, so the two posts run in order and
        // FIRST1 is the older one.
        for (String code : new String[] {"FIRST1", "SECOND2"}) {
            type(generate, R.id.agent_generatecode_generatecode, code);
            generate.findViewById(R.id.agent_generatecode_btn_post).performClick();
            await(() -> code.equals(text(generate, R.id.agent_generatecode_code_content)));
        }
        // The first code an agent makes becomes its shareCode, which is the default.
        assertEquals("FIRST1", agent.shareCode);
        CheckInvitationCodeActivity list = Robolectric.buildActivity(CheckInvitationCodeActivity.class).setup().get();
        await(() -> list.adapter != null && list.adapter.getCount() == 2);
        // Row 0 is the newest code, SECOND2; rows that are not the default offer "设为默认".
        View newest = list.adapter.getView(0, null, new FrameLayout(list));
        assertEquals("设为默认", ((TextView) newest.findViewById(R.id.rb_default)).getText().toString());
        newest.findViewById(R.id.rb_default).performClick();
        // Waits for both the server side (shareCode) and the success toast.
        await(() -> "SECOND2".equals(agent.shareCode) && "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // The list reloads after the default is set; the delete comes after that.
        await(() -> "默认".contentEquals(((TextView) list.adapter.getView(0, null, new FrameLayout(list))
                .findViewById(R.id.rb_default)).getText()));

        // Row 1 is now FIRST1; deleting it goes through a confirmation dialog, taken as the latest
        // dialog.
        list.adapter.getView(1, null, new FrameLayout(list)).findViewById(R.id.item_agent_checkcode_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_twobtn_sure).performClick();
        await(() -> list.adapter.getCount() == 1);
        // The deletion removes the code from both the code map and the ordered list, leaving only
        // SECOND2.
        assertNull(state.inviteCodes.get("FIRST1"));
        assertEquals(1, state.inviteCodeList.size());
    }

    /**
     * Reads the text of the first item of the primary clip; if nothing was copied, getPrimaryClip
     * returns null and the test fails with an exception.
     */
    private static String clipboard(android.app.Activity screen) {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
