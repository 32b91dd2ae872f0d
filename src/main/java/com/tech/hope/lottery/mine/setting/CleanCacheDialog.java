/*
 * Shows a full-width confirmation dialog anchored at the bottom of the screen, with sure and
 * cancel buttons. The sure button's listener calls the registered ConfirmListener and then cancels
 * the dialog; the cancel button only closes it. setListener must therefore be called before the
 * user taps sure, or the confirmation has no effect. A tap outside the dialog also cancels it.
 */
package com.tech.hope.lottery.mine.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

/**
 * 清除缓存的对话框
 */
public class CleanCacheDialog extends Dialog {

    /**
     * Must be an Activity, because onCreate casts it to read the display size.
     */
    private Context context;

    private TextView sureText;

    private TextView cancelText;

    /**
     * Package-visible so DialogSureClickListener can read it; null means a tap on sure only closes
     * the dialog.
     */
    ConfirmListener listener;

    public CleanCacheDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mine_setting_clean_cache);
        // 设置动画
        Window w = getWindow();
        w.setWindowAnimations(R.style.member_filter_dialog);
        w.getDecorView().setPadding(0, 0, 0, 0);

        // 设置窗口大小
        w.setGravity(Gravity.BOTTOM);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);

        WindowManager.LayoutParams lp = w.getAttributes();
        // The dialog width is set to the full display width in pixels. For example, a
        // 1080-pixel-wide screen gives a 1080-pixel-wide dialog.
        lp.width = size.x;
        w.setAttributes(lp);

        initViews();
    }

    private void initViews() {
        this.sureText = (TextView) this.findViewById(R.id.mine_setting_cache_sure);
        this.cancelText = (TextView) this.findViewById(R.id.mine_setting_cache_cancel);

        // 侦听器处理
        this.sureText.setOnClickListener(new DialogSureClickListener(CleanCacheDialog.this));
        this.cancelText.setOnClickListener(new DialogCancelClickListener(CleanCacheDialog.this));
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public static interface ConfirmListener {
        /**
         * 确认事件
         */
        public void onConfirm();
    }
}
