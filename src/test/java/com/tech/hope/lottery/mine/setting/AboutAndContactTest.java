/*
 * Walks from the settings screen to the about page and to the contact details, against the server
 * held by the ServerRule. The about test checks only that the address the web view loads serves
 * the expected text. The contact test seeds a QQ number in the server's contacts for the logged-in
 * user and edits the phone through a separate editor screen. It then hands the editor's result
 * back to the contact screen by hand and opens the contacts afresh, to see that the server kept
 * the number.
 */
package com.tech.hope.lottery.mine.setting;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.jingcai.lottery.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** About us and the contact details, from the settings screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndContactTest {

    @Rule
    public ServerRule rule = new ServerRule();
    private ServerState.User user;

    @Before
    public void setUp() throws Exception {
        // User preferences are set up for the application first; the user logged in here is the
        // one whose contacts the tests seed and read.
        AppPreferences.getInstance().initUserPrefs(RuntimeEnvironment.getApplication());
        user = rule.logIn("contacts", "0");
    }

    @Test
    public void aboutUsShowsTheServersPage() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_about_us_layout).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        // The about page's address is whatever the web view last loaded, and the fetch below
        // checks that the server serves that address.
        String url = shadowOf((WebView) about.findViewById(R.id.mine_setting_aboutus_content)).getLastLoadedUrl();
        try (Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("专注于彩票服务"));
        }
    }

    @Test
    public void contactDetailsAreSavedAndShownAgain() {
        // Map.of gives an immutable map, so the seed is copied into a ConcurrentHashMap that can
        // take further entries.
        rule.server.state.contacts.put(user, new ConcurrentHashMap<>(Map.of("qq", "123456")));
        ConnectInfoActivity info = openContacts();
        TextView phone = info.findViewById(R.id.connect_info_phone_content);
        await(() -> "123456".equals(text(info, R.id.connect_info_qq_content)));
        // With no phone saved, the field stays empty and shows its hint.
        assertEquals("点击填入手机号", phone.getHint().toString());

        info.findViewById(R.id.connect_info_phone_layout).performClick();
        Intent edit = shadowOf(info).getNextStartedActivity();
        // The editor is built from the intent that the phone row started.
        ActivityController<CommenConnectInfoActivity> controller = Robolectric.buildActivity(CommenConnectInfoActivity.class, edit).setup();
        CommenConnectInfoActivity editor = controller.get();
        TextView input = editor.findViewById(R.id.connect_info_content_input);

        // A number that is not a mobile number is refused by the server and nothing is saved.
        input.setText("12345");
        editor.findViewById(R.id.common_topbar_tv_right).performClick();
        // The refusal arrives as a toast, so the wait reads the latest toast text.
        await(() -> "格式不正确，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        input.setText("13800138000");
        editor.findViewById(R.id.common_topbar_tv_right).performClick();
        // A valid mobile number is accepted and the editor finishes itself.
        await(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The contact screen and the editor were built separately, so the editor's result code and
        // intent are delivered to the contact screen by hand. The phone field updates from that
        // result.
        shadowOf(info).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("13800138000", phone.getText().toString());

        // A newly opened contact screen loads the phone from the server, which shows that the save
        // reached it.
        ConnectInfoActivity again = openContacts();
        await(() -> "13800138000".equals(text(again, R.id.connect_info_phone_content)));
    }

    /**
     * Goes from settings to account and safety to contacts, building each screen from the intent
     * that the previous click started.
     */
    private ConnectInfoActivity openContacts() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_account_safe_layout).performClick();
        AccountAndSafeActivity account = Robolectric.buildActivity(AccountAndSafeActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        account.findViewById(R.id.setting_account_safe_connect_layout).performClick();
        return Robolectric.buildActivity(ConnectInfoActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    /**
     * Also used by FeedbackTest and SecurityTest; the view at id must be a TextView.
     */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
