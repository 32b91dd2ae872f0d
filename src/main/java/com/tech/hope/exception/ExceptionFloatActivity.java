/*
 * Shows the crash notice that CrashHandler opens in a new task just before it kills the process:
 * onCreate inflates the commen_custom_dialog layout, then init fills its message view with the
 * fixed errorMessage text and gives the confirm button a CloseNoticeListener built with this
 * activity.
 */
package com.tech.hope.exception;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

public class ExceptionFloatActivity extends Activity {
    private String errorMessage = "\u7a0b\u5e8f\u53d1\u751f\u672a\u77e5\u9519\u8bef\uff0c\u6211\u4eec\u5df2\u7ecf\u8bb0\u5f55\u8be5\u9519\u8bef\u5e76\u4f1a\u5728\u7b2c\u4e00\u65f6\u95f4\u4fee\u590d\u3002\u5bf9\u60a8\u9020\u6210\u7684\u4e0d\u4fbf\u656c\u8bf7\u8c05\u89e3";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_custom_dialog);
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and would
     * return null before it exists.
     */
    private void init() {
        ((TextView) findViewById(R.id.commen_dialog_msg)).setText(errorMessage);
        findViewById(R.id.commen_dialog_sure).setOnClickListener(new CloseNoticeListener(this));
    }
}
