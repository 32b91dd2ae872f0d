/*
 * A tips dialog that closes itself: when first created it shows its layout and starts a Timer that
 * cancels the dialog after duration milliseconds, 2000 by default.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.tech.jingcai.lottery.R;

import java.util.Timer;

public class TipsDialog extends Dialog {

  private String tag = "CustomTipsDialog";

  private int duration = 2000;
  private Timer timer = null;

  public TipsDialog(Context context) {
    super(context, R.style.loading_dialog);
  }

  private void scheduleDismiss() {
    // Stops any earlier timer so that only one dismissal is pending at a time.
    if (timer != null) {
      timer.cancel();
    }

    timer = new Timer();
    timer.schedule(new DismissTimerTask(this), duration);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.commen_tips_dialog);
    scheduleDismiss();
  }
}
