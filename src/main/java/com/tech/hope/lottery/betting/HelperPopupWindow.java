/*
 * Builds a dropdown menu with four entries (records, trend, rule and setting), each wired to its
 * own click listener that reads the context, lottery id and page code kept here. The class extends
 * PopupWindow but displays an inner PopupWindow that it owns. showAsDropDown forwards to that
 * inner window, and the listeners dismiss it through the popupWindow field. Dimming of the host
 * Activity window starts in the constructor and is undone by the dismiss listener.
 */
package com.tech.hope.lottery.betting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

public class HelperPopupWindow extends PopupWindow {

    Context context;
    String lotteryId;
    String pageCode;
    PopupWindow popupWindow;

    @SuppressLint("InflateParams")
    public HelperPopupWindow(Context context, String lotteryId, String pageCode) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_buylottery_helper, null);
        this.context = context;
        this.lotteryId = lotteryId;
        this.pageCode = pageCode;
        TextView recordView = (TextView) contentView.findViewById(R.id.popupwindow_buylottery_record);
        TextView trendView = (TextView) contentView.findViewById(R.id.popupwindow_buylottery_trend);
        TextView ruleView = (TextView) contentView.findViewById(R.id.popupwindow_buylottery_rule);
        TextView settingView = (TextView) contentView.findViewById(R.id.popupwindow_buylottery_setting);
        contentView.setContentDescription("helper window");

        // Being outside-touchable and focusable with a transparent background lets the inner popup
        // close on taps outside it.
        this.popupWindow = new PopupWindow(contentView);
        this.popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dimming happens at construction, not at show time, so the host window stays at 0.35
        // alpha until the popup is dismissed.
        setWindowAlpha(0.35f);
        this.popupWindow.setOnDismissListener(new HelperDismissListener(this));

        recordView.setOnClickListener(new RecordClickListener(this));
        trendView.setOnClickListener(new TrendClickListener(this));
        ruleView.setOnClickListener(new RuleClickListener(this));
        settingView.setOnClickListener(new SettingClickListener(this));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The offsets shift the popup 40 px left and 24 px up from the anchor's lower-left corner.
        this.popupWindow.showAsDropDown(anchor, -40, -24);
        this.popupWindow.update();
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }
}
