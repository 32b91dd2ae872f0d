/*
 * Handles the link button. It marks the fallback link as chosen. On WiFi it checks storage
 * permission, then opens the fallback URL and closes the dialog. Off WiFi it shows a confirmation
 * prompt that MobileConfirmCallback handles.
 */
package app.update.dialog;

import android.view.View;

import com.tech.hope.version.versionutils.ApkDownloader;
import com.tech.hope.widget.TwoButtonDialog;

class MobileDownloadClickListener implements View.OnClickListener {

  MobileDownloadClickListener(final VersionUpdateDialog dialog) {
    this.dialog = dialog;
  }

  final VersionUpdateDialog dialog;

  @Override
  public void onClick(View v) {
    // Cleared so that a later call to download picks the fallback URL, and downloadIfReady does
    // nothing.
    VersionUpdateDialog.usePrimaryUrl = false;
    // 根据网络是否WiFi来提示用户是否继续下载
    if (dialog.isWifiConnected()) {
      if (dialog.checkStoragePermission()) {
        ApkDownloader.downloadFromLink(dialog.context, VersionUpdateDialog.fallbackUrl);
        dialog.cancel();
      }
    } else {
      TwoButtonDialog dialog = new TwoButtonDialog(this.dialog.context, "目前手机不是WiFi状态\n确认是否继续下载更新？", "取消", "确认");
      dialog.setListener(new MobileConfirmCallback(this));
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }
  }
}
