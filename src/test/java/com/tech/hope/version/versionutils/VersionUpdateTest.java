/*
 * Robolectric tests of the app's update check, run against the local test server that ServerRule
 * provides. Each test sets fields on rule.server.state, and check() starts a VersionManager the
 * way the home page does. The tests then wait with await for the listener's flag or for the update
 * dialog. Download progress is read back from the broadcasts addressed to UpdateAppReceiver, and
 * the install and browser intents from the shadows that started them. setUp leaves every test on
 * Wi-Fi with a server that offers version 2.0, and tearDown clears the static blocked flag.
 */
package com.tech.hope.version.versionutils;

import static lottery.server.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import app.network.HttpClientManager;
import app.update.dialog.VersionUpdateDialog;

import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import lottery.server.ServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The update check as the home page starts it, the dialog's download paths, forced and blocked apps. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    /**
     * The rule gives each test rule.server; its state fields decide the answer to the update
     * check, and baseUrl() is the address that download links are built on.
     */
    @Rule
    public ServerRule rule = new ServerRule();
    private Application app;
    private Activity activity;
    /**
     * Boxed so that null can mean the listener has not answered yet, which is what the tests wait
     * on before they read it.
     */
    private Boolean result;

    @Before
    public void setUp() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the storage root of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it is opened by reflection and read with a null
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // As MainApplication sets them up.
        HttpClientManager.getInstance(app);
        AppPreferences.getInstance().initUserPrefs(app);
        AppPreferences.getInstance().initConfigPrefs(app);
        // Granted up front because the download tests write the apk to storage and then check its
        // length.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tests rest on the installed version being below 2.0 but not below 1.0: "2.0" brings
        // the dialog, while "1.0" in currentVersionGetsNoDialog brings none.
        rule.server.state.latestVersion = "2.0";
        rule.server.state.updateDescription = "修复已知问题";
        // Wi-Fi by default lets the download button start at once; the mobile-data test replaces
        // this to get the confirmation step.
        network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        // blocked is static, so a test that blocks the app would otherwise leave it blocked for
        // every later test in the same process.
        VersionManager.blocked = false;
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsWithProgress() {
        VersionUpdateDialog dialog = checkUpdate();
        assertEquals("2.0", text(dialog, R.id.dialog_custom_version_code));
        assertEquals("修复已知问题", text(dialog, R.id.dialog_custom_version_msg));

        dialog.findViewById(R.id.dialog_custom_version_download).performClick();
        // The update dialog closes as soon as the download is started, before any progress
        // arrives.
        assertFalse(dialog.isShowing());
        await(() -> progressSent().contains(100));
        // Along with 100, at least one value strictly between 0 and 100 shows that progress is
        // sent step by step and not only at the end.
        assertTrue(progressSent().stream().anyMatch(p -> p > 0 && p < 100));
        // The test server's apk is expected to be 200 KiB, that is 204800 bytes, and all of them
        // must be in the file.
        assertEquals(200 * 1024, new File(ApkDownloader.apkPath).length());
        // UpdateAppReceiver hands the finished file to the installer.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void onMobileDataTheDownloadWaitsForConfirmation() {
        network(ConnectivityManager.TYPE_MOBILE);
        VersionUpdateDialog dialog = checkUpdate();
        dialog.findViewById(R.id.dialog_custom_version_download).performClick();

        // The latest dialog is now the one opened by the click, not the update dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof TwoButtonDialog);
        // Until the confirmation is answered, nothing has reached the receiver.
        assertTrue(progressSent().isEmpty());
        confirm.findViewById(R.id.dialog_twobtn_sure).performClick();
        await(() -> progressSent().contains(100));
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
    }

    @Test
    public void linkButtonOpensTheDownloadInTheBrowser() {
        checkUpdate().findViewById(R.id.dialog_custom_version_link).performClick();

        // The browser intent is started from the activity, so it is read from the activity's
        // shadow, while the install intent is read from the application's shadow.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The link is the base URL, then "app/download/lottery-", the latest version and ".apk";
        // with "2.0" it ends in lottery-2.0.apk.
        assertEquals(rule.server.baseUrl() + "app/download/lottery-2.0.apk", intent.getDataString());
    }

    @Test
    public void forcedUpdateCannotBeClosedButAnOptionalOneCan() {
        rule.server.state.updateRequired = true;
        VersionUpdateDialog forced = checkUpdate();
        assertEquals(View.GONE, forced.findViewById(R.id.dialog_custom_version_cancel).getVisibility());
        // Closed here so that the second check's dialog is the one that is showing.
        forced.dismiss();

        rule.server.state.updateRequired = false;
        VersionUpdateDialog optional = checkUpdate();
        optional.findViewById(R.id.dialog_custom_version_cancel).performClick();
        assertFalse(optional.isShowing());
        // Cancelling starts no download, so no progress broadcast is found.
        assertTrue(progressSent().isEmpty());
    }

    @Test
    public void currentVersionGetsNoDialog() {
        rule.server.state.latestVersion = "1.0";
        // check() and not checkUpdate(), since no dialog will appear to wait for; only the
        // listener's answer is awaited.
        VersionManager manager = check();
        await(() -> result != null);
        assertFalse(result);
        assertNull(manager.updateDialog);
    }

    @Test
    public void blockedAppShowsTheServerMessage() {
        rule.server.state.appBlockedMessage = "该版本已停止服务";
        check();
        // The listener's answer comes after the blocked state is known, so the static flag is read
        // only once it is set.
        await(() -> result != null);
        assertTrue(VersionManager.isBlocked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonCustomDialog);
        assertEquals("该版本已停止服务", text(dialog, R.id.commen_dialog_msg));
    }

    /** As FirstPageFragment starts it, with the listener that it sets. */
    private VersionManager check() {
        // A new manager for each call, so updateDialog belongs to this check alone.
        VersionManager manager = new VersionManager(activity);
        manager.setListener(flag -> result = flag);
        manager.checkUpdate();
        return manager;
    }

    private VersionUpdateDialog checkUpdate() {
        VersionManager manager = check();
        // Waiting only for a non-null updateDialog is not enough; the dialog must also be showing
        // before the test clicks in it.
        await(() -> manager.updateDialog != null && manager.updateDialog.isShowing());
        return manager.updateDialog;
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a connected network of the given type, as if it were the device's
        // active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private List<Integer> progressSent() {
        // Only intents aimed at UpdateAppReceiver are kept, in the order they were sent; an intent
        // without a progress extra counts as -1.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> i.getComponent() != null && i.getComponent().getClassName().equals(UpdateAppReceiver.class.getName()))
                .map(i -> i.getIntExtra("progress", -1)).collect(java.util.stream.Collectors.toList());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
