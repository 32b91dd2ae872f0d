/*
 * Shows the user's ranking screen, with total prize and rank views above a pull-to-refresh list of
 * FirstPageWinner rows loaded page by page from the total-rank endpoint. onCreate builds the
 * views, shows a loading dialog and calls loadData, whose response goes to MyRankingCallback;
 * refreshList binds rankings to a WinnersAdapter and toggles the no-data view. Taps on the record
 * button go to PersonalRewardClickListener, and pulls go to MyRankingRefreshListener, which can
 * reach page and pageCount.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.lottery.adapter.WinnersAdapter;
import app.network2.OkHttpManager;
import app.network2.request.BaseRequestBuilder;
import app.network2.request.RequestBuilder;
import app.ui.StatusBarUtil;
import app.util.Constants;

import com.tech.hope.bean.FirstPageWinner;
import com.tech.hope.lottery.base.MyRefreshListView;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class MyRankingActivity extends Activity {
    /**
     * Package-visible, unlike the other views; this class only looks them up and never sets their
     * text.
     */
    TextView totalPrize;
    TextView myRank;
    private Button recordButton;
    private MyRefreshListView listView;
    private TextView noData;
    private LoadingDialog loadingDialog;

    /**
     * Ranking rows; refreshList treats null and empty alike as no data.
     */
    List<FirstPageWinner> rankings;
    private WinnersAdapter rankAdapter;
    /**
     * Page sent in the total-rank request, starting at 0, and package-visible for
     * MyRankingRefreshListener.
     */
    int page = 0;
    int pageCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage_my_rank);

        initViews();

        showLoading();
        loadData();
    }

    private void initViews() {
        totalPrize = findViewById(R.id.firstpage_myrank_total_prize);
        myRank = findViewById(R.id.firstpage_myrank_myrank);

        noData = findViewById(R.id.firstpage_myrank_nodata);
        listView = findViewById(R.id.firstpage_myrank_listview);
        recordButton = findViewById(R.id.firstpage_myrank_check_recording);

        //Change status bar color
        int version = Build.VERSION.SDK_INT;
        // Same colour scheme as the championship list: white from API 23, #f4f4f4 on API 21 and
        // 22, and the default below that.
        if (version >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (version >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#f4f4f4"));
        }

        StatusBarUtil.setup(getWindow().getDecorView());

        CommonTopBar commonTopBar = new CommonTopBar(this);
        commonTopBar.setTitle(getString(R.string.str_my_ranking));
        commonTopBar.setLeftImage(R.drawable.chating_toolbar_iv_left);
        commonTopBar.setBackgroundColor(Color.WHITE);
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setRightTextColor(Color.BLACK);

        // Only the left control gets a listener, so the top bar has no right-side action on this
        // screen.
        commonTopBar.setLeftClickListener(new MyRankingBackListener(this));
        recordButton.setOnClickListener(new PersonalRewardClickListener(this));

        listView.setOnPullToRefreshListener(new MyRankingRefreshListener(this));
    }

    /**
     * WinnersAdapter receives the list object held in rankings when it is first created; later
     * calls only notify that same adapter.
     */
    final void refreshList() {
        if (rankAdapter == null) {
            rankAdapter = new WinnersAdapter(this, rankings);
            listView.setAdapter(rankAdapter);
        } else {
            rankAdapter.notifyDataSetChanged();
        }

        if (rankings == null || rankings.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * A dialog is shown only when none is held, so it appears once until dismissed.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * When the activity is finishing, the dialog is left for onDestroy to cancel.
     */
    final void dismissLoading() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    final void loadData() {
        // With page 1 this requests gamematch/match-record/total-rank with
        // count=<Constants.pageSize>&page=1.
        String url = Constants.baseUrl + "gamematch/match-record/total-rank?count=" + Constants.pageSize + "&page=" + page;

        RequestBuilder request = OkHttpManager.newRequestBuilder();
        request.url(url);
        ((BaseRequestBuilder) request).build().execute(new MyRankingCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Cancels any remaining dialog before the window is destroyed.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
