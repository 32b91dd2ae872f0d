/*
 * Shows one prize record passed in the launching intent under "prize_detail". bindViews finds the
 * text views and sets up the top bar with a back action. It registers a one-time layout listener
 * that aligns two texts, then fills every field from the record. A missing extra leaves the fields
 * unfilled.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.NumberUtils;

import com.tech.hope.bean.PrizeRecording;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

public class PrizeDetailActivity extends Activity {
    private String tag = "PrizeDetailActivity";
    private TextView orderNoView, typeView, amountView, statusView;
    /**
     * Package-visible because LayoutAlignListener reads their line counts and sets their gravity
     * after layout.
     */
    TextView activityView, conditionView;
    private TextView createView, receiveView, claimView;
    private PrizeRecording prize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_center_prize_details);
        // Null when the extra is absent, and bindViews then skips filling data.
        prize = (PrizeRecording) getIntent().getSerializableExtra("prize_detail");
        bindViews();
    }

    @SuppressLint("SetTextI18n")
    private void bindViews() {
        orderNoView = (TextView) findViewById(R.id.activity_center_prize_orderno);
        activityView = (TextView) findViewById(R.id.activity_center_prize_activity);
        typeView = (TextView) findViewById(R.id.activity_center_prize_type);
        conditionView = (TextView) findViewById(R.id.activity_center_prize_condition);
        amountView = (TextView) findViewById(R.id.activity_center_prize_amount);
        statusView = (TextView) findViewById(R.id.activity_center_prize_status);
        createView = (TextView) findViewById(R.id.activity_center_prize_create);
        receiveView = (TextView) findViewById(R.id.activity_center_prize_receive);
        claimView = (TextView) findViewById(R.id.activity_center_prize_claim);
        //顶部
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_prize_detail));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new BackClickListener(this));
        //处理对齐
        conditionView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAlignListener(this));
        //填充数据
        if (prize != null) {
            orderNoView.setText(prize.getOrderNum());
            activityView.setText(prize.getTitle());
            typeView.setText(prize.getType());
            conditionView.setText(prize.getRemark());
            // The amount string is parsed as a double and formatted to three decimals with a 元
            // suffix; a non-numeric amount throws NumberFormatException.
            amountView.setText(NumberUtils.formatThreeDecimals(Double.parseDouble(prize.getAmount())) + "元");
            statusView.setText(prize.getStatus());
            createView.setText(DateUtils.formatDateTimeSeconds(prize.getCreateTime()));


            // Group statuses 1, 4 and 6 show a dash in place of a receive time; every other status
            // shows the formatted getGetTime value.
            if (prize.getGroupStatus() == 1 || prize.getGroupStatus() == 4 || prize.getGroupStatus() == 6) {
                receiveView.setText("—");
            } else {
                receiveView.setText(DateUtils.formatDateTimeSeconds(prize.getGetTime()));
            }
            claimView.setText(prize.getRequire());
        }
    }

}
