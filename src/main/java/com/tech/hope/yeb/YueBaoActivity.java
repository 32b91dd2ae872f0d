/*
 * Main balance-fund screen. It binds its views, colours the status bar and top bar, and wires a
 * refresh layout whose listener calls loadInfo. loadInfo sends the index request, and
 * YueBaoInfoCallback stores the reply in baseInfo, fills the rates and poster, and replays the
 * saved yeb_display_amount flag. The CheckBox saves that flag and calls updateAmountVisibility,
 * which either masks the money texts or shows baseInfo's values through refreshAmounts. Taps open
 * the explanation page, the accumulated-income list, or the turn-in and turn-out screens; the last
 * two open only once baseInfo holds both amounts they need.
 */
package com.tech.hope.yeb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;
import app.ui.StatusBarUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tech.hope.gsonbean.YubBaseInfoResponse;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.lottery.commen.WebViewActivity;
import com.tech.jingcai.lottery.R;

/**
 * 余额宝
 */
public class YueBaoActivity extends AppCompatActivity implements View.OnClickListener {
    private NestedScrollView scrollView;
    private LinearLayout headerLayout;
    private TextView yesterdayEarningsText;
    /**
     * Package-private so that YueBaoInfoCallback can set its checked state from the stored
     * preference.
     */
    CheckBox displayToggle;
    private TextView yesterdayMoneyText,totalMoneyText;
    TextView dailyRateText, monthlyRateText, annualRateText;
    private LinearLayout bodyLayout;
    private TextView historicalEarningsText;
    private TextView todayEarningsText;
    ImageView posterImage;
    /**
     * Null until the first index reply with errcode 0; while it is null, refreshAmounts returns
     * early and the turn-in and turn-out buttons do nothing.
     */
    YubBaseInfoResponse baseInfo;
    SmartRefreshLayout refreshLayout;
    /**
     * The "config" preferences file that holds yeb_display_amount; the toggle writes it and
     * YueBaoInfoCallback reads it.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_bao);
        initViews();
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.a();
    }

    private void initViews() {
        refreshLayout=findViewById(R.id.refresh_layout);
        scrollView = (NestedScrollView) findViewById(R.id.fragment_mine_scrollview);
        headerLayout = (LinearLayout) findViewById(R.id.ll_yeb_header);
        yesterdayEarningsText = (TextView) findViewById(R.id.tv_earnings_yesterday);
        displayToggle = (CheckBox) findViewById(R.id.cb_toggle_display);
        yesterdayMoneyText = (TextView) findViewById(R.id.tv_earnings_yesterday_money);
        totalMoneyText=findViewById(R.id.tv_total_money);
        dailyRateText = (TextView) findViewById(R.id.tv_daily_rate);
        monthlyRateText = (TextView) findViewById(R.id.tv_monthly_rate);
        annualRateText = (TextView) findViewById(R.id.tv_annual_rate);
        bodyLayout = (LinearLayout) findViewById(R.id.ll_yeb_body);
        historicalEarningsText = (TextView) findViewById(R.id.tv_historical_accumulated_earnings);
        findViewById(R.id.ll_nav_right).setOnClickListener(this);
        todayEarningsText = (TextView) findViewById(R.id.tv_accumulated_earnings_today);
        posterImage = (ImageView) findViewById(R.id.iv_poster);
        findViewById(R.id.tv_view_details).setOnClickListener(this);
        findViewById(R.id.btn_turn_out).setOnClickListener(this);
        findViewById(R.id.btn_turn_in).setOnClickListener(this);

        // Colours the status bar only on API 22 and above: the first branch covers 23 and up, and
        // the second covers 22. API 21 and lower keep the theme default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        }

        StatusBarUtil.setup(getWindow().getDecorView());

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.yue_bao));
        topBar.setRightText(getString(R.string.str_details1));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_ff5500, null));
        topBar.setRightClickListener(v -> {
            Intent intent=new Intent(YueBaoActivity.this, YueBaoDetailActivity.class);
            startActivity(intent);
        });
        topBar.setLeftClickListener(v -> finish());
        preferences = getSharedPreferences("config", MODE_PRIVATE);
        // apply saves the flag without blocking the UI thread, and the same value is applied to
        // the texts at once. A checked box therefore masks the amounts, and this state is restored
        // after the next index reply.
        displayToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("yeb_display_amount", isChecked);
            editor.apply();
            updateAmountVisibility(isChecked);

        });
    }

    /**
     * Copies baseInfo's money fields into the four texts and runs only on the unmasked path.
     * Yesterday's income gets a leading plus when positive: "1.25" shows "+1.25", while "0" or
     * "-0.30" are shown unchanged.
     */
    private void refreshAmounts(){
        if (baseInfo == null) {
            return;
        }

        yesterdayMoneyText.setText((Double.parseDouble(baseInfo.yestoday_income) > 0 ? "+" + baseInfo.yestoday_income : baseInfo.yestoday_income));
        totalMoneyText.setText("总金额：" + baseInfo.total_amount + "元");
        historicalEarningsText.setText(baseInfo.total_income + "元");
        todayEarningsText.setText(baseInfo.today_income + "元");
    }

    /**
     * Sets up the refresh layout and attaches YueBaoRefreshListener, whose callback is what drives
     * loadInfo.
     */
    private void initRefresh(){
        refreshLayout.e(true);
        refreshLayout.f(true);
        refreshLayout.a(false);
        refreshLayout.a(new YueBaoRefreshListener(this));
    }


    /**
     * Requests the index data, tagged with this activity; YueBaoInfoCallback handles the reply.
     * Package-private so that the refresh listener can call it.
     */
    final void loadInfo() {
        String url = Constants.baseUrl + "yuebao/yuebao/index";
        OkHttpManager.newRequestBuilder().url(url).tag(YueBaoActivity.this).build().execute(new YueBaoInfoCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_details: {
                String url = Constants.baseUrl + "article/show/page?code=overage&hidetitle=1";
                Intent intent = new Intent(YueBaoActivity.this, WebViewActivity.class);
                intent.putExtra("title", "余额宝说明");
                intent.putExtra("url", url);
                startActivity(intent);
            }
            break;
            case R.id.ll_nav_right:
                Intent intent = new Intent(this, AccumulatedIncomeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_turn_in: {
                // Both transfer screens receive all_money, can_inamount and total_amount, so taps
                // made before a successful load, or while either checked field is empty, are
                // ignored.
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.can_inamount) && !TextUtils.isEmpty(baseInfo.total_amount)) {
                    startActivity(TurnInActivity.createIntent(YueBaoActivity.this, baseInfo.all_money, baseInfo.can_inamount, baseInfo.total_amount));
                }
                break;
            }
            case R.id.btn_turn_out: {
                if (baseInfo != null && !TextUtils.isEmpty(baseInfo.can_inamount) && !TextUtils.isEmpty(baseInfo.total_amount)) {
                    startActivity(TurnOutActivity.createIntent(YueBaoActivity.this, baseInfo.all_money, baseInfo.can_inamount, baseInfo.total_amount));
                }
            }
            default:
                break;
        }
    }

    /**
     * Called by the toggle and after each index reply. true replaces all four amounts with
     * asterisks; false restores them from baseInfo through refreshAmounts, which does nothing
     * until baseInfo is set.
     */
    final void updateAmountVisibility(boolean visible) {
        if (visible) {
            yesterdayMoneyText.setText("******");
            totalMoneyText.setText("总金额：" + "******" + "元");
            historicalEarningsText.setText("******元");
            todayEarningsText.setText("******元");


        } else {
            refreshAmounts();

        }
    }
}
