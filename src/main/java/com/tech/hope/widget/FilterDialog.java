/*
 * Side panel dialog for choosing a status, a lottery and a time range as filter criteria, placed
 * against the right edge at 85% of screen width. The constructor stores the current choices.
 * onCreate sizes the window and hands each row and button to a small listener class, which
 * receives this dialog and works on its package-private fields and views. Mode 1 swaps the labels
 * and the status list to the refund set; any other mode uses the prize statuses. OnFilterListener
 * is the callback set on it for the chosen values.
 */
package com.tech.hope.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.Constants;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.Logger;

import com.tech.jingcai.lottery.R;

public class FilterDialog extends Dialog {
    //保持上下文引用
    Context context;
    //回调监听
    OnFilterListener listener;

    //开奖状态，彩种，时间范围的下标值
    int statusValueIndex;
    /**
     * timeIndex picks the label from Constants.dateRangesExtended, and value 4 shows the custom
     * start and end row.
     */
    int lotteryIndex;
    int statusIndex;
    int timeIndex;
    String lotteryName;

    private ImageView backButton;
    private RelativeLayout statusLayout;
    TextView statusValue;
    private RelativeLayout lotteryLayout;
    private RelativeLayout timeLayout;
    TextView lotteryValue;
    TextView timeValue;
    private Button resetButton;
    private Button sureButton;

    LinearLayout timeRangeLayout;
    TextView startTime;
    TextView endTime;
    private TextView openStatusLabel;
    private TextView lotteryTypeLabel;
    private TextView chooseTimeLabel;

    DateTimePickerDialog startPicker;
    DateTimePickerDialog endPicker;
    /**
     * An empty start value means no custom range yet, and initTimeRange then defaults both fields
     * to the day before today.
     */
    String startTimeValue;
    String endTimeValue;

    /**
     * Options and title for the status row; initViews switches both to the refund set when mode is
     * 1.
     */
    String [] statusItems = Constants.prizeStatuses;
    String [] filterItems;
    String titleText = "开奖状态";
    String defaultValue = "";

    int mode;

    /**
     * statusValueIndex indexes the status array chosen by mode, so it must be in range for
     * Constants.refundStatuses when mode is 1 and for Constants.prizeStatuses otherwise.
     */
    public FilterDialog(Context context, int statusValueIndex, int lotteryIndex, int statusIndex, String lotteryName, int timeIndex, String sTime, String eTime, int mode) {
        super(context, R.style.dialog);
        this.context = context;
        this.lotteryIndex = lotteryIndex;
        this.statusIndex = statusIndex;
        this.lotteryName = lotteryName;
        this.timeIndex = timeIndex;
        this.startTimeValue = sTime;
        this.endTimeValue = eTime;
        this.statusValueIndex = statusValueIndex;
        this.mode = mode;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agent_nextorder_filter);
        //设置窗口
        Window window = getWindow();
        window.setWindowAnimations(R.style.agent_filter_dialog);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.RIGHT);
        //设置宽度
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 85% of the screen, e.g. 1080 px gives 918 px; height is the screen height minus
        // the status bar.
        layoutParams.width = (int)(point.x * 0.85);
        layoutParams.height = point.y - DensityUtil.getInstance().getStatusBarHeight((Activity)context);
        window.setAttributes(layoutParams);
        // Views exist only after setContentView, so they are looked up here rather than in the
        // constructor.
        initViews();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.dialog_nextorder_filter_back);
        statusLayout = (RelativeLayout) findViewById(R.id.dialog_nextorder_filter_status);
        statusValue = (TextView) findViewById(R.id.dialog_nextorder_filter_status_value);
        lotteryLayout = (RelativeLayout) findViewById(R.id.dialog_nextorder_filter_lottery);
        timeLayout = (RelativeLayout) findViewById(R.id.dialog_nextorder_filter_time);
        lotteryValue = (TextView) findViewById(R.id.dialog_nextorder_filter_lottery_value);
        timeValue = (TextView) findViewById(R.id.dialog_nextorder_filter_time_value);
        resetButton = (Button) findViewById(R.id.dialog_nextorder_filter_reset);
        sureButton = (Button) findViewById(R.id.dialog_nextorder_filter_sure);
        timeRangeLayout = (LinearLayout) findViewById(R.id.dialog_nextorder_filter_time_layout);
        startTime = (TextView) findViewById(R.id.dialog_nextorder_filter_time_start);
        endTime = (TextView) findViewById(R.id.dialog_nextorder_filter_time_end);
        openStatusLabel = (TextView) findViewById(R.id.dialog_nextorder_filter_open_status);
        lotteryTypeLabel = (TextView) findViewById(R.id.dialog_nextorder_filter_lottery_type);
        chooseTimeLabel = (TextView) findViewById(R.id.dialog_nextorder_filter_choose_time);
        // The date fields and pickers are set up only for this range, so startPicker and endPicker
        // stay null for the others.
        if(timeIndex == 4) {
            if(timeRangeLayout.getVisibility() == View.GONE) {
                timeRangeLayout.setVisibility(View.VISIBLE);
            }
            initTimeRange();
        } else {
            if(timeRangeLayout.getVisibility() == View.VISIBLE) {
                timeRangeLayout.setVisibility(View.GONE);
            }
        }
        lotteryValue.setText(lotteryName);
        // timeIndex must be a valid index into Constants.dateRangesExtended.
        timeValue.setText(Constants.dateRangesExtended[timeIndex]);
        if(mode == 1) {
            openStatusLabel.setText(R.string.str_rebate_status);
            lotteryTypeLabel.setText(R.string.str_game_factory);
            chooseTimeLabel.setText(R.string.str_game_time);
            statusValue.setText(Constants.refundStatuses[statusValueIndex]);
            statusItems = Constants.refundStatuses;
            titleText = "返水情况";
        } else {
            statusValue.setText(Constants.prizeStatuses[statusValueIndex]);
        }
        statusLayout.setOnClickListener(new OpenTypeClickListener(this));
        backButton.setOnClickListener(new FilterDialogCancelClickListener(this));
        lotteryLayout.setOnClickListener(new FilterOpenClickListener(this));
        timeLayout.setOnClickListener(new TimeIntervalClickListener(this));
        resetButton.setOnClickListener(new ResetClickListener(this));
        sureButton.setOnClickListener(new ConfirmClickListener(this));
        startTime.setOnClickListener(new QueryClickListener(this));
        endTime.setOnClickListener(new FilterEndPickerClickListener(this));
    }

    final void initTimeRange() {
        // Without a saved range both fields show the previous day; otherwise the saved start and
        // end are shown as given.
        if(startTimeValue.equals("")) {
            String nowTime = DateUtils.previousDay(DateUtils.currentDate());
            Logger.debug("AgentNextOrderFilterDialog", "1 nowTime：" + nowTime);
            startTime.setText(nowTime);
            endTime.setText(nowTime);
        } else {
            startTime.setText(startTimeValue);
            endTime.setText(endTimeValue);
        }
        // Both pickers allow dates from the start of 1970 up to the current moment.
        startPicker = new DateTimePickerDialog(context, new DateTimeSelectListener(this), "1970-01-01 00:00:00",  DateUtils.currentDateTime());
        endPicker = new DateTimePickerDialog(context, new TextSelectListener(this), "1970-01-01 00:00:00",  DateUtils.currentDateTime());
    }

    public interface OnFilterListener {
        /**
         * 确认筛选条件
         */
        void onFilter(int statusIdx, int lotteryIdx, int timeIdx, String sTime, String eTime, int mode, String lotteryName, String statusValue, String [] title);
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }
}
