/*
 * Timer task that cancels its DelayDismissDialog when the scheduled delay has elapsed.
 */
package com.tech.hope.widget;

import java.util.TimerTask;

class DismissTimerTask extends TimerTask {
    final DelayDismissDialog delayDialog;

    DismissTimerTask(DelayDismissDialog delayDialog) {
        super();
        this.delayDialog = delayDialog;
    }

    @Override
    public void run() {
        delayDialog.cancel();
    }
}
