/*
 * Handles the main download button. It marks the primary link as chosen. On WiFi it checks storage
 * permission, then starts the APK download and closes the dialog. Off WiFi it shows a two-button
 * confirmation, and WifiConfirmCallback repeats the download when the user confirms.
 */
package app.update.dialog;

import android.view.View;

import com.tech.hope.version.versionutils.ApkDownloader;
import com.tech.hope.widget.TwoButtonDialog;

class DownloadClickListener implements View.OnClickListener {

  DownloadClickListener(final VersionUpdateDialog dialog) {
    this.dialog = dialog;
  }

  final VersionUpdateDialog dialog;

  @Override
  public void onClick(View v) {
    // Set before any branch, so a later call to download or downloadIfReady knows to use the
    // primary URL after permission is granted.
    VersionUpdateDialog.usePrimaryUrl = true;
    // 根据网络是否WiFi来提示用户是否继续下载
    if (dialog.isWifiConnected()) {
      if (dialog.checkStoragePermission()) {
        ApkDownloader.downloadApk(dialog.context, VersionUpdateDialog.downloadUrl, VersionUpdateDialog.versionCode);
        dialog.cancel();
      }
    } else {
      TwoButtonDialog dialog = new TwoButtonDialog(this.dialog.context, "目前手机不是WiFi状态\n确认是否继续下载更新？", "取消", "确认");
      dialog.setListener(new WifiConfirmCallback(this));
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }
  }
}
