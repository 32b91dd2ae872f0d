/*
 * Confirmation handler for the link button's non-WiFi prompt. On choice 1 it opens the fallback
 * link and closes the update dialog, and it checks no storage permission first.
 */
package app.update.dialog;

import com.tech.hope.version.versionutils.ApkDownloader;
import com.tech.hope.widget.TwoButtonDialog;

class MobileConfirmCallback implements TwoButtonDialog.ChoiceListener {
  MobileConfirmCallback(MobileDownloadClickListener owner) {
    this.owner = owner;
  }

  final MobileDownloadClickListener owner;

  @Override
  public void onChoice(int which) {
    if (which == 1) {
      ApkDownloader.downloadFromLink(owner.dialog.context, VersionUpdateDialog.fallbackUrl);
      owner.dialog.cancel(); //用户点击确认按钮后，取消掉dialog
    }
  }
}
