/*
 * Builds the accumulated-income screen and starts loading its data. onCreate inflates the layout.
 * initViews then paints the status bar and top bar white, looks up the total and recent income
 * text views, and gives the list a vertical LinearLayoutManager. Only after that does initData
 * post to the yuebao income endpoint, and the reply is handed to an AccumulatedIncomeCallback
 * built around this activity.
 */
package com.tech.hope.yeb;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.PostRequest;
import app.ui.StatusBarUtil;
import app.util.Constants;

import com.tech.hope.base.BaseActivity;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.jingcai.lottery.R;

/**
 * description：累计收益
 */

public class AccumulatedIncomeActivity extends BaseActivity {

    TextView totalIncomeText;
    TextView recentIncomeText;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accumulated_income);
        // initViews must run before initData: the view fields stay null until it assigns them, and
        // initData is what sends the request.
        initViews();
        initData();
    }

    private void initData() {
        requestIncome();
    }

    private void initViews() {
        //适配沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 21 and above take identical steps here; lower levels keep the system status
            // bar color.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null));
        }
        // Runs after the color branches on every API level, with the window's decor view.
        StatusBarUtil.setup(getWindow().getDecorView());

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.accumulated_earnings));
        // Black title text over the white bar keeps it readable.
        topBar.setTitleColor(Color.BLACK);
        topBar.setLeftImage(R.drawable.chating_toolbar_iv_left);
        topBar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_ffffff, null));
        // The left image acts as back: it closes this screen.
        topBar.setLeftClickListener(v -> finish());
        totalIncomeText = (TextView) findViewById(R.id.tv_historical_accumulated_earnings);
        recentIncomeText = (TextView) findViewById(R.id.tv_recent_day_income);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A RecyclerView lays out no rows until it has a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void requestIncome() {
        // The loading indicator is shown here, and nothing in this class hides it, so hiding is
        // left to the callback.
        showLoading();
        String url = Constants.baseUrl + "yuebao/yuebao/income";
        PostRequest request = OkHttpManager.newPostRequest();
        request.url(url);
        // Tags the request with this activity so it can be matched to the screen that sent it.
        request.tag(this);
        // enqueue sends asynchronously, so the result arrives later through
        // AccumulatedIncomeCallback and is never a return value here.
        request.build().enqueue(new AccumulatedIncomeCallback(this));
    }
}
