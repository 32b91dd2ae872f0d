/*
 * Click handler that closes the update dialog passed to it, by calling cancel on that dialog.
 */
package app.update.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

  CancelClickListener(final VersionUpdateDialog dialog) {
    this.dialog = dialog;
  }

  final VersionUpdateDialog dialog;

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
