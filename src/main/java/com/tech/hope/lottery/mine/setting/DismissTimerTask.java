/*
 * Cancels the given TipsDialog when the timer fires; TipsDialog schedules it so that it closes
 * itself.
 */
package com.tech.hope.lottery.mine.setting;

import java.util.TimerTask;

class DismissTimerTask extends TimerTask {
  final TipsDialog dialog;

  DismissTimerTask(TipsDialog dialog) {
    this.dialog = dialog;
  }

  @Override public void run() {
    dialog.cancel();
  }
}
