/*
 * Right-side panel dialog for choosing a bill type and a date range. The choices live in
 * package-private fields that separate listener classes in this package read and write. The
 * constructor stores the starting indexes and dates. onCreate sizes the window and then binds
 * views, and initPickers runs whenever the time index is 4, which is the custom range.
 * ConfirmFilterClickListener later hands the result to the FilterConfirmListener and closes the
 * dialog.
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

import com.tech.jingcai.lottery.R;

public class AgentFilterDialog extends Dialog {

    private ImageView backButton;
    private RelativeLayout typeLayout;
    private RelativeLayout timeLayout;
    TextView typeValue;
    TextView timeValue;
    private Button resetButton;
    private Button sureButton;
    LinearLayout timeContainer;

    TextView startView;
    TextView endView;

    /**
     * May stay null; in that case the confirm button does nothing.
     */
    FilterConfirmListener listener;

    /**
     * Both pickers are null until initPickers runs, so they exist only after a custom range has
     * been shown.
     */
    DateTimePickerDialog startPicker;
    DateTimePickerDialog endPicker;

    /**
     * Indexes into Constants.billTypes and Constants.dateRangesExtended; 0 and 1 are also the
     * values the reset button restores.
     */
    int selectedTypeIndex = 0;
    int selectedTimeIndex = 1;
    /**
     * An empty startTime means no custom range is stored yet. It must not be null, because
     * initPickers calls equals on it.
     */
    String startTime;
    String endTime;
    Context context;

    /**
     * Only stores the values; the views do not exist until onCreate, so nothing is displayed here.
     */
    public AgentFilterDialog(Context context, int billIndex, int dateIndex, String start, String end) {
        super(context, R.style.dialog);
        this.context = context;
        this.selectedTypeIndex = billIndex;
        this.selectedTimeIndex = dateIndex;
        this.startTime = start;
        this.endTime = end;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agent_nextchange_filter);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.agent_filter_dialog);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.RIGHT);
        Activity activity = ((Activity) context);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        WindowManager.LayoutParams params = window.getAttributes();
        // The panel takes 85% of the screen width; a 1080-pixel-wide screen gives 918.
        params.width = (int) (point.x * 0.85);
        // Full screen height minus the status bar; for example, 1920 minus 72 gives 1848.
        params.height = point.y - DensityUtil.getInstance().getStatusBarHeight(activity);
        window.setAttributes(params);
        // Must follow setContentView, because bindViews looks up views in that layout.
        bindViews();
    }

    final void initPickers() {
        // With no stored start, both date views default to the day before today; otherwise they
        // show the stored pair.
        if (startTime.equals("")) {
            String previousDay = DateUtils.previousDay(DateUtils.currentDate());
            startView.setText(previousDay);
            endView.setText(previousDay);
        } else {
            startView.setText(startTime);
            endView.setText(endTime);
        }
        // Each picker lets the user choose from the fixed lower bound up to the current moment;
        // both are rebuilt on every call.
        startPicker = new DateTimePickerDialog(context, new StartTimeCallback(this), "1970-01-01 00:00:00", DateUtils.currentDateTime());
        endPicker = new DateTimePickerDialog(context, new EndTimeCallback(this), "1970-01-01 00:00:00", DateUtils.currentDateTime());
    }

    private void bindViews() {
        backButton = findViewById(R.id.dialog_agent_nextchange_back);
        typeLayout = findViewById(R.id.dialog_agent_nextchange_type);
        timeLayout = findViewById(R.id.dialog_agent_nextchange_time);
        typeValue = findViewById(R.id.dialog_agent_nextchange_type_value);
        timeValue = findViewById(R.id.dialog_agent_nextchange_time_value);
        resetButton = findViewById(R.id.dialog_agent_nextchange_filter_reset);
        sureButton = findViewById(R.id.dialog_agent_nextchange_filter_sure);
        timeContainer = findViewById(R.id.dialog_agent_nextchange_time_layout);
        startView = findViewById(R.id.dialog_agent_nextchange_filter_start);
        endView = findViewById(R.id.dialog_agent_nextchange_filter_end);
        // Index 4 shows the date rows and creates the pickers; any other index hides the rows.
        if (selectedTimeIndex == 4) {
            if (timeContainer.getVisibility() == View.GONE) {
                timeContainer.setVisibility(View.VISIBLE);
            }
            initPickers();
        } else {
            if (timeContainer.getVisibility() == View.VISIBLE) {
                timeContainer.setVisibility(View.GONE);
            }
        }

        // Both indexes must be within their arrays, or this throws ArrayIndexOutOfBoundsException.
        typeValue.setText(Constants.billTypes[selectedTypeIndex]);
        timeValue.setText(Constants.dateRangesExtended[selectedTimeIndex]);
        backButton.setOnClickListener(new AgentFilterCancelClickListener(this));

        typeLayout.setOnClickListener(new AccountTypeClickListener(this));

        timeLayout.setOnClickListener(new AgentFilterTimeIntervalClickListener(this));

        resetButton.setOnClickListener(new ResetFilterClickListener(this));

        sureButton.setOnClickListener(new ConfirmFilterClickListener(this));
        startView.setOnClickListener(new StartPickerClickListener(this));
        endView.setOnClickListener(new EndPickerClickListener(this));
    }



    public void setFilterListener(FilterConfirmListener listener) {
        this.listener = listener;
    }

    public interface FilterConfirmListener {
        void onConfirm(int selectedType, int selectedDate, String startTime, String endTime);
    }
}
