/*
 * Shows the credit-line poster screen, from which the user can read the rules or start an
 * application. onCreate reads the apply status and the borrow, level and reward extras from its
 * intent. initViews then wires three listeners that read those fields. When request 16 comes back
 * with result 58, the apply button is disabled and the applied flag is set. From then on, both the
 * close button and a back press return result 77 to the caller.
 */
package com.tech.hope.lottery.mine.creditline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ScreenUtil;
import app.ui.StatusBarUtil;

import com.tech.hope.lottery.MainActivity;
import com.tech.jingcai.lottery.R;

public class LargerPosterActivity extends Activity {

    private Button applyButton;
    private TextView ruleText;

    /**
     * Set once request 16 returns result 58. Read by onBackPressed and PosterCloseListener.
     */
    boolean applied = false;
    /**
     * Status 0 disables the apply button in initViews, and PosterApplyListener ignores taps while
     * it holds.
     */
    int applyStatus = 0;
    String borrowCredit, gift, week, month;
    int level;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && resultCode == 58) {
            applied = true;
            applyButton.setText("您的申请正在审核中,请耐心等待");
            applyButton.setBackgroundResource(R.drawable.solid_cccccc_corner3_shape);
            applyButton.setClickable(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (applied) {
            this.setResult(77, new Intent(this, MainActivity.class));
        }
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_creditline_larger_poster);
        StatusBarUtil.setTransparent(this);
        // A missing apply_status defaults to 4, which leaves the apply button enabled.
        applyStatus = getIntent().getIntExtra("apply_status", 4);
        borrowCredit = getIntent().getStringExtra("borrow_credit");
        gift = getIntent().getStringExtra("gift");
        week = getIntent().getStringExtra("week");
        month = getIntent().getStringExtra("month");
        // A missing level becomes -1. The string extras stay null when absent and are passed on as
        // null.
        level = getIntent().getIntExtra("level", -1);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initViews() {
        final ImageView backButton = (ImageView) findViewById(R.id.mine_creditline_larger_poster_back);
        applyButton = (Button) findViewById(R.id.mine_creditline_larger_poster_apply);
        ruleText = (TextView) findViewById(R.id.mine_creditline_larger_poster_rule);
        View v = findViewById(R.id.mine_creditline_larger_poster_statebar);
        // The placeholder view is sized to the status bar height so content starts below the
        // transparent status bar.
        v.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusBarHeight(this)));
        if (applyStatus == 0) {//申请审核中
            applyButton.setText("您的申请正在审核中,请耐心等待");
            applyButton.setBackgroundResource(R.drawable.solid_cccccc_corner3_shape);
            applyButton.setClickable(false);
        }
        backButton.setOnClickListener(new PosterCloseListener(this));
        applyButton.setOnClickListener(new PosterApplyListener(this));
        ruleText.setOnClickListener(new PosterRuleListener(this));
    }
}
