/*
 * Shows the full details of a single Yu'e Bao billing record. A caller gets the launch Intent from
 * createIntent, which puts the record under the "detail" extra. The record type must be
 * Parcelable, since bindData reads it back with getParcelableExtra. onCreate inflates the layout,
 * and initViews paints the status bar and top bar orange and looks up the text views and the copy
 * button. bindData then fills the views from the record and wires the button to copy the order
 * number to the clipboard.
 */
package com.tech.hope.yeb;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.StatusBarUtil;
import app.util.DateUtils;

import com.tech.hope.gsonbean.YueBaoDetailResponse;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

/**
 * description：账单详情
 */

public class BillingDetailsActivity extends AppCompatActivity {
    /** 订单号 */
    private TextView orderText;
    /** 复制按钮 */
    private Button copyButton;
    /** 类型 */
    private TextView typeText;
    /** 变动金额 */
    private TextView amountText;
    /** 时间 */
    private TextView timeText;
    /** 备注 */
    private TextView noteText;

    /**
     * 创建意图
     *
     * @param context 上下文
     * @param response 详情响应
     * @return 意图
     */
    public static Intent createIntent(Context context,
                                      YueBaoDetailResponse response) {
        Intent intent = new Intent(context, BillingDetailsActivity.class);
        // The key "detail" must match the one bindData reads; with any other key the record comes
        // back null on the receiving side.
        intent.putExtra("detail", response);
        return intent;
    }

    private void initViews() {
        //适配沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 21 and above take identical steps here; lower levels keep the system status
            // bar color.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Status bar and top bar share color_ff5500 so they read as one strip.
            this.getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        }
        StatusBarUtil.setup(this.getWindow().getDecorView());

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.title_account_details2));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        topBar.setLeftClickListener(v -> finish());

        orderText = (TextView) findViewById(R.id.tv_order);
        copyButton = (Button) findViewById(R.id.tv_copy);
        typeText = (TextView) findViewById(R.id.tv_type);
        amountText = (TextView) findViewById(R.id.tv_change_amount);
        timeText = (TextView) findViewById(R.id.tv_time);
        noteText = (TextView) findViewById(R.id.tv_note);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_details);
        // Order matters: bindData writes into the fields that initViews assigns, so swapping the
        // two calls would reach null views.
        initViews();
        bindData();
    }

    private void bindData() {
        Intent intent = getIntent();
        // Launch only with an Intent from createIntent: with no "detail" extra this returns null,
        // and the setText calls below throw.
        YueBaoDetailResponse detail = intent.getParcelableExtra("detail");
        orderText.setText(detail.order_num);
        typeText.setText(detail.type_txt);
        amountText.setText(detail.amount);
        // create_time is passed through DateUtils.formatDateTimeSeconds rather than shown as
        // stored.
        timeText.setText(DateUtils.formatDateTimeSeconds(detail.create_time));
        noteText.setText(detail.remark);
        copyButton.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The lambda reads the same detail captured above, so it copies the order number shown
            // on screen; "Label" is only the clip's description.
            ClipData clipData = ClipData.newPlainText("Label", detail.order_num);
            cm.setPrimaryClip(clipData);
            // Confirms the copy with a short toast.
            Toast.makeText(BillingDetailsActivity.this, "已复制", Toast.LENGTH_SHORT).show();
        });
    }
}
