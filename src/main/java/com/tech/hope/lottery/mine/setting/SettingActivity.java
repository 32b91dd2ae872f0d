/*
 * Runs the settings screen. It binds the rows, the cache switch and the logout button to listener
 * objects, shows the app version and cache size, and sends the logout and cache-task requests.
 * Listeners and callbacks reach back through package-private fields and final methods such as
 * cacheSizeText, openCacheSwitch, clearCache and logout. The cache row depends on write-storage
 * permission, so the permission result for code 80 and the activity result for code 25 both update
 * the switch. Both requests are tagged with the activity, and onDestroy cancels them by that tag.
 */
package com.tech.hope.lottery.mine.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.util.CacheManager;
import app.util.Constants;
import app.util.DeviceInfo;
import app.util.PermissionUtils;
import app.network.HttpClientManager;

import com.tech.hope.lottery.LauncherActivity;
import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.AppPreferences;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.version.versionutils.VersionManager;
import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.TwoButtonDialog;
import com.tech.jingcai.lottery.R;

public class SettingActivity extends Activity {

    private LinearLayout accountSafeLayout;
    private RelativeLayout generalSettingLayout;
    private LinearLayout cleanCacheLayout;
    private LinearLayout aboutUsLayout;
    private LinearLayout feedbackLayout;
    private LinearLayout updateVersionLayout;
    TextView cacheSizeText;
    /**
     * Mirrors write-storage permission: initViews and both result handlers tick it only when the
     * permission is held or has just been granted.
     */
    SwitchCompat openCacheSwitch;
    private TextView updateVersionText;
    private Button exitLoginButton;
    private LoadingDialog loadingDialog;
    /**
     * Set in onCreate before initViews; logout uses it to clear the stored user preferences.
     */
    AppPreferences userManager;
    VersionManager versionUpdater;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        userManager = AppPreferences.getInstance();
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 清除缓存.
     */
    final void clearCache() {
        // 清除
        CacheManager.getInstance().clearAllCache(this);
        // 显示提示弹窗
        TipsDialog tipsDialog = new TipsDialog(this);
        // clearAllCache runs before formatCacheSize is called again, so the refreshed label shows
        // the size left after clearing, not the old size.
        tipsDialog.show();
        // 重新获取并设置缓存大小
        cacheSizeText.setText(formatCacheSize());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 80 is handled. A grant ticks the cache switch. A denial, or an empty
        // result as when the request is interrupted, shows the dialog that asks the user to enable
        // storage in settings.
        switch (requestCode) {
            case 80: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCacheSwitch.setChecked(true);
                } else {
                    showStoragePermissionDialog();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests carrying this activity's tag before super.onDestroy; both
        // requests built here use that tag.
        OkHttpManager.getDefault().cancel(this);
        super.onDestroy();
    }

    /**
     * 请求退出登录.
     */
    final void requestLogout() {
        showLoadingDialog();

        // Plain GET to the logout endpoint; the tag lets onDestroy cancel it, and SettingCallback
        // receives the reply.
        String url = Constants.baseUrl + "member/account/logout";
        GetRequest request = OkHttpManager.newRequestBuilder();
        request.tag(this);
        request.url(url);
        request.build().execute(new SettingCallback(this));
    }

    /**
     * Clears cookies and stored user preferences first, then closes the activities AppManager
     * tracks as floating, and finally finishes this screen.
     */
    final void logout() {
        Toast.makeText(this, "用户已退出", Toast.LENGTH_SHORT).show();
        // 清除Cookie
        HttpClientManager.getInstance(this).clearCookies();
        userManager.clearUserPrefs();
        AppManager.getInstance().finishFloatActivities();
        // 销毁
        finish();
    }

    /**
     * A two-button prompt with cancel and confirm; its buttons are handled by
     * PermissionDialogListener, which is built with this activity.
     */
    final void showStoragePermissionDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog(this,
                "温馨提示: 开启存储权限后可正常使用截屏和APK更新功能!请点击\"确定\"前往设置权限!",
                "取消", "确定");
        dialog.setListener(new PermissionDialogListener(this));
        dialog.show();
    }

    /**
     * 获取格式化后的缓存大小.
     */
    @SuppressLint("DefaultLocale")
    private String formatCacheSize() {
        // Rounds to two decimals before formatting, so a size of 3.2 shows as "3.20M". "%.2f"
        // uses the default locale, so some locales print a comma.
        double size = Double.valueOf(CacheManager.getInstance().getTotalCacheSize(this));
        size = Math.round(size * 100) / 100.0;
        return String.format("%.2f", size) + "M";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 授权申请
        if (requestCode == 25) {
            // Runs on return with code 25. If permission is now held, the size is refreshed, the
            // switch is ticked and a toast confirms it. Otherwise this screen finishes,
            // AppManager.finishActivities is called, and LauncherActivity starts.
            if (PermissionUtils.hasWritePermission(this)) {
                cacheSizeText.setText(formatCacheSize());
                openCacheSwitch.setChecked(true);
                Toast.makeText(SettingActivity.this, "存储权限已开启", Toast.LENGTH_SHORT).show();
            } else {
                finish();
                AppManager.getInstance().finishActivities();
                Intent intent = new Intent(SettingActivity.this, LauncherActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes the activities already in the task, so
                // the launcher becomes its root.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    final void showLoadingDialog() {
        // A dialog is created only while the field is null, so repeated calls do not stack
        // dialogs; dismissLoadingDialog resets the field so the next call can create one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    final void dismissLoadingDialog() {
        // Skipped while the activity is finishing; the field then stays set, so showLoadingDialog
        // will not create another dialog.
        if (loadingDialog != null && !SettingActivity.this.isFinishing()){
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * 请求缓存任务接口.
     */
    final void requestCacheTask() {
        // GET with the activity tag, so onDestroy can cancel it; ClearCacheCallback receives the
        // reply.
        String url = Constants.baseUrl + "score/score/cache-task";

        GetRequest request = OkHttpManager.newRequestBuilder();
        request.url(url);
        request.tag(this);
        request.build().execute(new ClearCacheCallback(this));
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        accountSafeLayout = (LinearLayout) findViewById(R.id.setting_account_safe_layout);
        generalSettingLayout = (RelativeLayout) findViewById(R.id.setting_general_setting_layout);
        cleanCacheLayout = (LinearLayout) findViewById(R.id.setting_clean_cache_layout);
        aboutUsLayout = (LinearLayout) findViewById(R.id.setting_about_us_layout);
        feedbackLayout = (LinearLayout) findViewById(R.id.setting_feedback_layout);
        updateVersionLayout = (LinearLayout) findViewById(R.id.setting_update_version_layout);
        cacheSizeText = (TextView) findViewById(R.id.setting_cache_size);
        openCacheSwitch = (SwitchCompat) findViewById(R.id.setting_open_cache);
        updateVersionText = (TextView) findViewById(R.id.setting_update_version);
        exitLoginButton = (Button) findViewById(R.id.setting_exit_login);
        // The version label is the prefix 当前 followed by the installed version name.
        String versionStr = "当前" + DeviceInfo.versionName(this);
        updateVersionText.setText(versionStr);
        // 缓存
        if (PermissionUtils.hasWritePermission(this)) {
            cacheSizeText.setText(formatCacheSize());
            openCacheSwitch.setChecked(true);
        } else {
            // Without write permission the cache size is never read; the label is fixed at 0.00M
            // and the switch is off.
            cacheSizeText.setText("0.00M");
            openCacheSwitch.setChecked(false);
        }
        // 初始化标题栏
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.btn_setting));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        // Every click target below gets its own listener built with this activity, from the
        // top-bar back button down to the version row.
        topBar.setLeftClickListener(new SettingFinishClickListener(this));
        // 账号与安全
        accountSafeLayout.setOnClickListener(new AccountClickListener(this));
        // 通用设置点击
        generalSettingLayout.setOnClickListener(new GeneralSettingClickListener(this));
        // 开启优化缓存
        openCacheSwitch.setOnCheckedChangeListener(new CacheCheckedListener(this));
        // 清除缓存
        cleanCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
        // 关于我们
        aboutUsLayout.setOnClickListener(new AboutUsClickListener(this));
        // 意见反馈
        feedbackLayout.setOnClickListener(new FeedbackOpenListener(this));
        // 退出登录
        exitLoginButton.setOnClickListener(new SettingActivityClickListener(this));
        // 检查版本更新
        updateVersionLayout.setOnClickListener(new VersionCheckClickListener(this));
    }

}
