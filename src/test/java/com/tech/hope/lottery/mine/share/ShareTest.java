/*
 * Exercises the share screen and the apprentice list it leads to, seeding invite codes and user
 * parents straight into the server state before each activity is built. Each test logs in an agent
 * with one child through Screens.logInAgentWithChild, then uses await until the screen's network
 * loads have reached its views. The first test also replaces the server's agent/image handler with
 * one that always throws, and counts how many times the poster image is requested.
 */
package com.tech.hope.lottery.mine.share;

import static com.tech.hope.lottery.mine.agent.Screens.text;
import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.Constants;

import com.tech.hope.lottery.mine.agent.GenerateCodeActivity;
import com.tech.hope.lottery.mine.agent.Screens;
import com.tech.jingcai.lottery.R;

import java.util.concurrent.atomic.AtomicInteger;

import lottery.server.ServerRule;
import lottery.server.ServerState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing with the user's code, and the apprentices that registered with it. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void shareShowsTheCodeAndCopiesItsLink() throws Exception {
        // The code is set on the user and registered in inviteCodes before the activity is built,
        // because the screen fetches it while starting, as the await below shows.
        ServerState.User agent = Screens.logInAgentWithChild(rule);
        agent.shareCode = "JOIN2026";
        rule.server.state.inviteCodes.put("JOIN2026", agent);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        await(() -> "JOIN2026".equals(text(share, R.id.tv_invate_code)));
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_invate_code).getVisibility());
        // The domain line ends with the server's port, so only the fixed prefix is compared.
        assertTrue(text(share, R.id.tv_domain).startsWith("易记域名：127.0.0.1:"));
        assertTrue(((ImageView) share.findViewById(R.id.iv_qrcode)).getDrawable() != null);

        share.findViewById(R.id.tv_share_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link is the server's base URL followed by the register path with the code as
        // the invite parameter, so it ends in "member/user/register?invite=JOIN2026".
        assertEquals(rule.server.baseUrl() + "member/user/register?invite=JOIN2026", link);

        // The poster's image can't be had: it is asked for once more, then the failure shows.
        shadowOf(share.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AtomicInteger imageTries = new AtomicInteger();
        // Every request to agent/image throws, and the counter records how many requests the
        // screen made.
        rule.server.handle("agent/image", exchange -> {
            imageTries.incrementAndGet();
            throw new IllegalStateException("no image");
        });
        share.findViewById(R.id.tv_share_promo_image).performClick();
        // await returns once two tries are seen. The loop then drains the main looper for about
        // 300 ms, so a third try, if one were sent, would be counted before the count is checked
        // to be exactly 2.
        await(() -> imageTries.get() >= 2);
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(2, imageTries.get());
        assertEquals(Constants.loadFailedMsg, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAgentWithoutACodeIsOfferedToMakeOne() throws Exception {
        Screens.logInAgentWithChild(rule);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The wait requires the confirm button inside the latest dialog, so only the two-button
        // offer satisfies it and a plain dialog does not.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_twobtn_sure) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("您还没有邀请码，是否立即生成？", ((TextView) offer.findViewById(R.id.dialog_twobtn_msg)).getText().toString());
        offer.findViewById(R.id.dialog_twobtn_sure).performClick();
        // Confirming starts GenerateCodeActivity, and the code row stays hidden because there is
        // no code to show.
        assertEquals(GenerateCodeActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, share.findViewById(R.id.ll_invate_code).getVisibility());
    }

    @Test
    public void apprenticesAreTheUsersBelow() throws Exception {
        ServerState.User agent = Screens.logInAgentWithChild(rule);
        // child02 joins the seeded child01 directly under the agent, and grand01 sits under
        // child01. The expected total of 2 means only the agent's direct children are counted.
        rule.server.state.addUser("child02", "abc12345", "0").parent = agent;
        rule.server.state.addUser("grand01", "abc12345", "0").parent = rule.server.state.users.get("child01");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("徒弟列表", text(share, R.id.tv_apprentice_list));
        share.findViewById(R.id.tv_apprentice_list).performClick();
        ApprenticeListActivity apprentices = Screens.follow(share, ApprenticeListActivity.class);
        await(() -> "徒弟人数总数: 2人".equals(text(apprentices, R.id.mine_share_apprentice_total)));
        // PullToRefreshListView wraps the ListView whose adapter holds the rows, so
        // getRefreshableView is needed to count them.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) apprentices.findViewById(R.id.mine_share_apprentice_listview)).getRefreshableView();
        assertEquals(2, list.getAdapter().getCount());
    }
}
