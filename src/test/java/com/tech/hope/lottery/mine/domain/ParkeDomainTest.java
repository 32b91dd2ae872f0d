/*
 * Checks the domain list screen end to end against the server that ServerRule runs. The test opens
 * the screen and waits for the server's sites to fill the pull-to-refresh list. It then copies and
 * opens the first row, and finally reloads after the server gains a site. Each step is checked by
 * what the screen produced (toast, clipboard, started intent, row count) rather than by the
 * screen's fields.
 */
package com.tech.hope.lottery.mine.domain;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tech.hope.lottery.base.MyRefreshListView;
import com.tech.jingcai.lottery.R;

import lottery.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The domain list, as the mine tab opens it: the server's sites, copied or opened, and reloaded. */
@RunWith(RobolectricTestRunner.class)
public class ParkeDomainTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void serverSitesAreListedCopiedOpenedAndReloaded() {
        ParkeDomainActivity domains = Robolectric.buildActivity(ParkeDomainActivity.class, new Intent()).setup().get();
        MyRefreshListView refresh = domains.findViewById(R.id.refresh_layout);
        ListView rows = refresh.getRefreshableView();
        // The list fills only after a network answer, so the test waits; two rows are what the
        // server holds at start, and row 0 carries the server's own base URL.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        View row = rows.getAdapter().getView(0, null, rows);
        String site = rule.server.baseUrl();
        assertEquals(site, ((TextView) row.findViewById(R.id.tv_domain)).getText().toString());

        // Copying shows a toast and places the site text as the first item of the clipboard's
        // primary clip; both effects are checked.
        row.findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) domains.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(site, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Opening must start an ACTION_VIEW intent whose data is exactly the site string shown in
        // the row.
        row.findViewById(R.id.tv_open).performClick();
        Intent open = shadowOf(domains).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(site, open.getDataString());

        // A site added to the server state must raise the count from 2 to 3 after a pull to
        // refresh, so the reload asks the server again instead of reusing the first answer.
        rule.server.state.websites.add("https://lottery.example/");
        refresh.setRefreshing();
        await(() -> rows.getAdapter().getCount() == 3);
    }
}
