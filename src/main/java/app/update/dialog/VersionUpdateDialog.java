/*
 * Shows a version-update prompt and starts the APK download. The constructor stores the version,
 * the download link and the fallback link in static fields that the click listeners in this
 * package share. onCreate inflates the layout and wires three buttons to DownloadClickListener,
 * CancelClickListener and MobileDownloadClickListener. Those listeners read context,
 * isWifiConnected and checkStoragePermission from the dialog. The usePrimaryUrl flag they set lets
 * download and downloadIfReady resume the chosen link once permission has been granted.
 */
package app.update.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.hope.version.versionutils.ApkDownloader;
import com.tech.jingcai.lottery.R;

public class VersionUpdateDialog extends Dialog {

    private String tag = "VersionUpdateDialog";
    private TextView versionCodeView; // 版本号
    private TextView messageView; // 更新信息
    private TextView cancelView; // 取消
    private TextView linkView; // 链接下载
    private TextView downloadView; // 下载
    private ImageView dividerView; // 分割线

    //更新类型(1：强制，0：非强制)
    private int updateType = 0;
    Context context;

    private String message;
    /**
     * Static, so each new dialog overwrites the previous dialog's values, and downloadIfReady can
     * read them without an instance.
     */
    static String versionCode;
    static String downloadUrl;
    static String fallbackUrl;
    /**
     * Set to true by the download button and false by the link button; it starts false.
     */
    static boolean usePrimaryUrl;

    public VersionUpdateDialog(Context context, String versionCodeText, String textMsg, String pDownloadUrl, String pFallbackUrl, int updateType) {
        super(context, R.style.dialog);
        this.context = context;
        versionCode = versionCodeText;
        message = textMsg;
        downloadUrl = pDownloadUrl;
        fallbackUrl = pFallbackUrl;
        this.updateType = updateType;
        //点击dialog外部区域时，dialog不消失
        setCanceledOnTouchOutside(false);
    }

    /**
     * 运行时申请权限判断
     */
    final boolean checkStoragePermission() {
        // Below API 23 permissions are granted at install, so the check passes without a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // 没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 81);
                return false;
            }
        }
        return true;
    }

    private void bindViews() {
        versionCodeView = (TextView) findViewById(R.id.dialog_custom_version_code);
        messageView = (TextView) findViewById(R.id.dialog_custom_version_msg);
        cancelView = (TextView) findViewById(R.id.dialog_custom_version_cancel);
        linkView = (TextView) findViewById(R.id.dialog_custom_version_link);
        downloadView = (TextView) findViewById(R.id.dialog_custom_version_download);
        dividerView = (ImageView) findViewById(R.id.dialog_custom_version_divider);

        // For a forced update (type 1) the cancel button and its divider are hidden, leaving only
        // the two download buttons.
        if (updateType == 1) {
            cancelView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        }

        // Lets long update notes scroll inside the text view.
        messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        messageView.setText(message);
        versionCodeView.setText(versionCode);

        downloadView.setOnClickListener(new DownloadClickListener(this));

        cancelView.setOnClickListener(new CancelClickListener(this));

        linkView.setOnClickListener(new MobileDownloadClickListener(this));
    }

    final boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo mWifiInfo = cm.getActiveNetworkInfo();
            // Only an active WiFi network counts. No network, or any other network type, returns
            // false, which sends the listeners to the confirmation prompt.
            return mWifiInfo != null && mWifiInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // 强制更新时，点击物理Back键，直接退出应用
        if (updateType == 1) {
            // For a forced update, Back ends the process instead of closing the dialog.
            System.exit(0);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_version); //弹框样式
        bindViews();
    }

    /**
     * Resumes the link chosen earlier. With usePrimaryUrl it downloads the APK with the version
     * code; otherwise it opens the fallback link. It closes the dialog first, shows a toast if the
     * URL is missing, and does nothing when versionCode is null.
     */
    public void download(Context context) {
        if (versionCode != null) {
            if (usePrimaryUrl) {
                if (downloadUrl != null) {
                    cancel();
                    ApkDownloader.downloadApk(context, downloadUrl, versionCode);
                } else {
                    Toast.makeText(context, "没有获取到下载路径，请登录官网下载", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (fallbackUrl != null) {
                    cancel();
                    ApkDownloader.downloadFromLink(context, fallbackUrl);
                } else {
                    Toast.makeText(context, "没有获取到下载路径，请登录官网下载", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Static counterpart of download that handles only the primary link and shows nothing when a
     * value is missing or the link button was chosen.
     */
    public static void downloadIfReady(Context context) {
        if (downloadUrl != null && versionCode != null && usePrimaryUrl) {
            ApkDownloader.downloadApk(context, downloadUrl, versionCode);
        }
    }
}
