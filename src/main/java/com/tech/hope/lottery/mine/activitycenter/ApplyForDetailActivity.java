/*
 * Shows one application record that arrives in the intent as the Serializable "recording_detail".
 * onCreate finds the views and sets up the top bar, then bindData fills in the fields. If the
 * extra is missing the views stay empty. titleView and noteView are package-private, so helper
 * classes in the same package, such as DetailLayoutListener, can reach them.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.NumberUtils;

import com.tech.hope.bean.ApplyRecordingInfo;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

public class ApplyForDetailActivity extends Activity {

    private TextView orderNoView;

    TextView titleView;

    private TextView amountView;

    private TextView timeView;

    private TextView statusView;

    private TextView contentView;

    private TextView replyView;

    TextView noteView;

    private ApplyRecordingInfo recordInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_activitycenter_detail);

        // The cast gives null when the extra is absent, and bindData handles that case.
        recordInfo =  (ApplyRecordingInfo)getIntent().getSerializableExtra("recording_detail");

        initViews();

        bindData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @SuppressLint({"SetTextI18n", "RtlHardcoded"})
    private void bindData(){
        if (recordInfo != null) {
            orderNoView.setText(recordInfo.getOrderNum());
            titleView.setText(recordInfo.getTitle());
            // The amount string goes through Double.valueOf, so it must be numeric; the formatted
            // number then gets the "元" suffix.
            amountView.setText(NumberUtils.formatThreeDecimals(Double.valueOf(recordInfo.getAmount())) + "元");
            timeView.setText(DateUtils.formatDateTimeSeconds(recordInfo.getCreateTime()));

            // The color is chosen from the raw status code (group status): one color for "0", another
            // for "1" and "2", and grey for anything else. The text shows the status label. equals is
            // called on the code, so it must not be null.
            String status = recordInfo.getStatus();
            String statusCode = recordInfo.getGroupStatus();
            if (statusCode.equals("0")) {
              statusView.setTextColor(Color.parseColor("#CD3C29"));
            } else if (statusCode.equals("1") || statusCode.equals("2")) {
              statusView.setTextColor(Color.parseColor("#00CC33"));
            } else {
              statusView.setTextColor(Color.parseColor("#666666"));
            }

            statusView.setText(status);
            contentView.setText(recordInfo.getApplyContent());
            replyView.setText(recordInfo.getServiceRemark());
            noteView.setText(recordInfo.getRemark());
        }
    }

    private void initViews() {
        orderNoView = (TextView)findViewById(R.id.mine_activitycenter_detail_orderno);
        titleView = (TextView)findViewById(R.id.mine_activitycenter_detail_title);
        amountView = (TextView)findViewById(R.id.mine_activitycenter_detail_amount);
        timeView = (TextView)findViewById(R.id.mine_activitycenter_detail_time);
        statusView = (TextView)findViewById(R.id.mine_activitycenter_detail_status);
        contentView = (TextView)findViewById(R.id.mine_activitycenter_detail_content);
        replyView = (TextView)findViewById(R.id.mine_activitycenter_detail_reply);
        noteView = (TextView)findViewById(R.id.mine_activitycenter_detail_note);

        CommonTopBar title = new CommonTopBar(this);
        title.setTitle(getString(R.string.title_apply_detail));
        title.setLeftImage(R.drawable.commen_back_selector);
        title.setLeftClickListener(new DetailFinishListener(this));

        // Added after the views are found, so the listener gets an activity whose fields are
        // already set.
        noteView.getViewTreeObserver().addOnGlobalLayoutListener(new DetailLayoutListener(this));

    }
}
