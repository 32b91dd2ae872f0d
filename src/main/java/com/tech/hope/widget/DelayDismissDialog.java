/*
 * Shows two lines of text and cancels itself after a fixed delay. onCreate fills the views and
 * starts a java.util.Timer whose DismissTimerTask cancels the dialog. onStop cancels and clears
 * the timer, and onStart starts a new one only when none is pending, so the first show is
 * scheduled once.
 */
package com.tech.hope.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

import java.util.Timer;

public class DelayDismissDialog extends Dialog {
    private TextView firstMessageView;
    private TextView secondMessageView;

    private String tag = "DelayDismissDialog";
    /**
     * Milliseconds, so each start gives two seconds on screen.
     */
    private int delayMillis = 2000;
    private Timer timer = null;


    private String firstMessage;
    private String secondMessage;

    public DelayDismissDialog(Context context, String msg1, String msg2) {
        super(context, R.style.dialog);
        if (msg1 == null && msg2 == null) {
            return;
        }
        this.firstMessage = msg1;
        this.secondMessage = msg2;
    }

    private void bindViews() {
        firstMessageView = findViewById(R.id.dialog_delay_dismiss_msg1);
        secondMessageView = findViewById(R.id.dialog_delay_dismiss_msg2);
        firstMessageView.setText(firstMessage);
        secondMessageView.setText(secondMessage);
        scheduleDismiss();
    }

    private void scheduleDismiss() {
        // Cancelling the previous timer leaves at most one dismiss pending.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new DismissTimerTask(this), delayMillis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delay_dismiss);
        bindViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timer is null after onStop, so a dialog shown again gets the full delay.
        if (timer == null) {
            scheduleDismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            // A cancelled java.util.Timer cannot schedule again, so the field is cleared for the
            // next onStart to replace it.
            timer.cancel();
            timer = null;
        }
    }
}
