/*
 * Checks that the customer service address fetched from the server is what the customer service
 * screen loads, with its extra header, and that the screen's refresh button reloads the page. The
 * fetch stores the address in the static Constants.pendingText, and the screen's loaded URL is
 * compared with that field. So the fetch must finish before the screen is built.
 */
package com.tech.hope.lottery.mine.server;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.network.HttpClientManager;
import app.util.Constants;

import com.tech.hope.lottery.commen.CustomerServiceUrlFetcher;
import com.tech.jingcai.lottery.R;

import java.io.IOException;

import lottery.server.ServerRule;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customer service page: its address from the server, the page, and the refresh button. */
@RunWith(RobolectricTestRunner.class)
public class CustomServerActivityTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void setUp() {
        // pendingText is static, so a value left over from another test would end the wait below
        // before this fetch finishes.
        Constants.pendingText = null;
    }

    @Test
    public void opensTheCustomerServicePageAndRefreshesIt() throws IOException {
        // The HTTP client manager is obtained with the application context before the fetcher
        // sends its request.
        HttpClientManager.getInstance(RuntimeEnvironment.getApplication());
        // As the mine and first pages fetch the address before they open the screen.
        new CustomerServiceUrlFetcher().setCallback(url -> Constants.pendingText = url);
        await(() -> Constants.pendingText != null);
        // The address is the server's base URL followed by kefu/chat.
        assertEquals(rule.server.baseUrl() + "kefu/chat", Constants.pendingText);

        CustomServerActivity screen = Robolectric.buildActivity(CustomServerActivity.class).setup().get();
        WebView webView = screen.findViewById(R.id.commen_webview);
        assertEquals(Constants.pendingText, shadowOf(webView).getLastLoadedUrl());
        // The web view loads the page with an extra rType header whose value is 3.
        assertEquals("3", shadowOf(webView).getLastAdditionalHttpHeaders().get("rType"));
        // Fetches the same address with a separate client to check that the server actually serves
        // the chat page.
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(Constants.pendingText).build()).execute()) {
            assertTrue(page.body().string().contains("在线客服"));
        }

        screen.findViewById(R.id.common_topbar_iv_right).performClick();
        // The top bar's right icon triggers exactly one reload of the web view.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }
}
