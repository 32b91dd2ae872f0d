/*
 * Confirmation handler for the download button's non-WiFi prompt. On choice 1 it checks storage
 * permission, then downloads the APK using VersionUpdateDialog's static URL and version code and
 * closes the dialog.
 */
package app.update.dialog;

import com.tech.hope.version.versionutils.ApkDownloader;
import com.tech.hope.widget.TwoButtonDialog;

class WifiConfirmCallback implements TwoButtonDialog.ChoiceListener {
  WifiConfirmCallback(DownloadClickListener owner) {
    this.owner = owner;
  }

  final DownloadClickListener owner;

  @Override
  public void onChoice(int which) {
    if (which == 1) {
      if (owner.dialog.checkStoragePermission()) {
        ApkDownloader.downloadApk(owner.dialog.context, VersionUpdateDialog.downloadUrl, VersionUpdateDialog.versionCode);
        owner.dialog.cancel(); //用户点击确认按钮后，取消掉dialog
      }
    }
  }
}
