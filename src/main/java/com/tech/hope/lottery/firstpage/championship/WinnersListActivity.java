/*
 * Shows a paged, pull-to-refresh winners list for one tournament, loaded from the match-rank
 * endpoint with the id extra. onCreate builds the views and, only when that id is present, shows
 * the loading dialog and calls loadData, whose response goes to WinnersListCallback. refreshList
 * binds winners to a WinnersAdapter and toggles the no-data view. winners, page and pageCount are
 * package-visible, so WinnersRefreshListener and other classes in this package can reach them.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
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

public class WinnersListActivity extends Activity {
    private MyRefreshListView listView;
    private TextView noData;
    private LoadingDialog loadingDialog;

    /**
     * Set once in onCreate from the "id" extra, and placed first in every match-rank query.
     */
    private String matchId;
    List<FirstPageWinner> winners;
    private WinnersAdapter adapter;
    /**
     * Page sent in the match-rank request, starting at 0.
     */
    int page = 0;
    int pageCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage_winners_list);

        initViews();

        matchId = getIntent().getStringExtra("id");
        // A missing id means no dialog and no request; refreshList never runs from here, so the
        // no-data view keeps the visibility the layout gives it.
        if (matchId != null) {
            showLoading();
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any dialog still held, including one that dismissLoading skipped during
        // finishing.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        noData = findViewById(R.id.firstpage_winnerslist_nodata);
        listView = findViewById(R.id.firstpage_winnerslist_listview);

        //Change status bar color
        int version = Build.VERSION.SDK_INT;
        // Same status bar colours as the other championship screens: white from API 23, #f4f4f4 on
        // API 21 and 22.
        if (version >= 23) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (version >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#f4f4f4"));
        }

        StatusBarUtil.setup(getWindow().getDecorView());

        CommonTopBar commonTopBar = new CommonTopBar(this);
        commonTopBar.setTitle(getString(R.string.title_winners_list));
        commonTopBar.setLeftImage(R.drawable.chating_toolbar_iv_left);
        commonTopBar.setBackgroundColor(Color.WHITE);
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setRightTextColor(Color.BLACK);

        // Back is handled by WinnersBackListener, and pulls by WinnersRefreshListener.
        commonTopBar.setLeftClickListener(new WinnersBackListener(this));

        listView.setOnPullToRefreshListener(new WinnersRefreshListener(this));
    }

    /**
     * WinnersAdapter receives the list object held in winners on the first call; later calls only
     * notify it, and both null and empty show the no-data view.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new WinnersAdapter(this, winners);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (winners == null || winners.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * A dialog is shown only when none is held.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * While finishing, the dialog is left for onDestroy to cancel.
     */
    final void dismissLoading() {
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    final void loadData() {
        // With id 7 and page 0 this requests match-rank?id=7&count=<Constants.pageSize>&page=0;
        // unlike the other list endpoints, the id comes before the paging parameters.
        String url = Constants.baseUrl + "gamematch/game-match/match-rank?id=" + matchId + "&count=" + Constants.pageSize + "&page=" + page;

        RequestBuilder request = OkHttpManager.newRequestBuilder();
        request.url(url);
        ((BaseRequestBuilder) request).build().execute(new WinnersListCallback(this));
    }
}
