/*
 * Shows every game of one firm in a grid, with the firm's logo, name and the user's balance above
 * it, and supports pull-to-refresh paging. onCreate reads firm_id, firm_name, firm_logo and
 * group_id from the intent and wires views and listeners. It then starts the logo request and the
 * first-page request, and the balance is requested again on each onStart. Results come back
 * through separate callback classes that write into the package-visible fields games, pageIndex,
 * totalPages and logoView, then call updateGameList or hideLoading. GameListRefreshListener
 * changes pageIndex before calling loadGames, so the page requested is the one the field holds at
 * call time.
 */
package com.tech.hope.lottery.buylottery.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lottery.adapter.GameGridAdapter;
import app.network2.OkHttpManager;
import app.network2.request.GetRequest;
import app.network2.request.RequestBuilder;
import app.util.Constants;
import app.util.DensityUtil;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.tech.hope.gsonbean.GameTypeResp;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CustomGridView;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;

public class FirmAllGamesActivity extends Activity {

    PullToRefreshScrollView pullRefreshView;

    TextView balanceView;

    private CustomGridView gameGridView;

    private GameGridAdapter gameAdapter;

    private TextView nameView;

    ImageView logoView;

    TextView currencyView;

    private TextView emptyView;

    /**
     * Games shown in the grid. GameListCallback creates, clears or appends to this list, and
     * GameItemClickListener reads it by grid position, so its order has to match what the adapter
     * shows.
     */
    List<GameTypeResp.DataBean.ListBean.GameBean> games;
    private LoadingDialog loadingDialog;
    private String firmLogo;
    private String firmId;
    private String groupId;
    /**
     * One-based page that the next loadGames call asks for; page 1 makes GameListCallback replace
     * the list instead of appending to it.
     */
    int pageIndex = 1;
    /**
     * Page count taken from the last response's page.total_page; starting at 1 means no further
     * page is requested until a response reports more.
     */
    int totalPages = 1;

    private String firmName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buylobby_game_all);

        Intent intent = getIntent();
        firmId = intent.getStringExtra("firm_id");
        firmName = intent.getStringExtra("firm_name");
        firmLogo = intent.getStringExtra("firm_logo");
        groupId = intent.getStringExtra("group_id");
        initViews();
        initRefresh();
        // The logo and the game list are only requested when their extras are present; without
        // firm_id no game request is made here, so updateGameList is not reached from this path.
        if (firmLogo != null) {
            loadFirmLogo();
        }
        if (firmId != null) {
            loadGames(true);
        }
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
    protected void onResume() {
        super.onResume();
        gameGridView.setFocusable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the balance is fetched again when the user comes back from a
        // game or from login.
        loadBalance();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 获取用户账户余额
     */
    final void loadBalance() {
        String url = Constants.baseUrl + "member/account/get-balance";
        RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
        requestBuilder.url(url);
        ((GetRequest) requestBuilder).build().execute(new FirmBalanceCallback(this));
    }

    final void loadFirmLogo() {
        RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
        // firmLogo is used as the full request URL; LogoLoadCallback puts the decoded bitmap into
        // logoView.
        requestBuilder.url(firmLogo);
        ((GetRequest) requestBuilder).build().execute(new LogoLoadCallback(this));
    }

    /**
     * 初始化下拉刷新事件
     */
    private void initRefresh() {
        pullRefreshView.setOnRefreshListener(new GameListRefreshListener(this));
    }

    /**
     * 初始化页面布局
     */
    @SuppressLint("SetTextI18n")
    private void initViews() {
        pullRefreshView = findViewById(R.id.buylobby_game_all_scrollview);
        balanceView = findViewById(R.id.buylobby_game_all_primary);
        gameGridView = findViewById(R.id.buylobby_game_all_gridview);
        logoView = findViewById(R.id.buylobby_game_all_logo);
        nameView = findViewById(R.id.buylobby_game_all_name);
        currencyView = findViewById(R.id.buylobby_game_all_primary_yuan);
        emptyView = findViewById(R.id.buylobby_game_all_nodata);

        nameView.setText(firmName);

        // Pushes the no-data text down by a third of the screen width, e.g. a 1080 px wide screen
        // gives a 360 px top margin; the cast requires the view's parent to be a RelativeLayout.
        int width = DensityUtil.getInstance().getScreenWidth(this) / 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        layoutParams.setMargins(0, width, 0, 0);
        emptyView.setLayoutParams(layoutParams);

        // The top bar shows the firm name and closes this screen from its left button.
        CommonTopBar commonTopBar = new CommonTopBar(this);
        commonTopBar.setTitle(firmName);
        commonTopBar.setLeftImage(R.drawable.commen_back_selector);
        commonTopBar.setLeftClickListener(new FinishClickListener(this));

        gameGridView.setOnItemClickListener(new GameItemClickListener(this));

        // Tapping the balance opens login, but only for a logged-out user.
        balanceView.setOnClickListener(new LoginClickListener(this));

    }

    /**
     * 更新游戏列表显示
     */
    final void updateGameList() {
        // The first call builds the adapter and adds top padding to the grid; later calls hand the
        // current list to the existing adapter, so the padding is applied once.
        if (gameAdapter == null) {
            gameGridView.setPadding(0, com.scwang.smartrefresh.layout.c.b_2.b(10.0F), 0, 0);
            gameAdapter = new GameGridAdapter(this, games);
            gameGridView.setAdapter(gameAdapter);
        } else {
            gameAdapter.setGames(games);
        }
        // Called after every game response, error or not, so the no-data text follows the current
        // list, and a null list counts as empty.
        if (games == null || games.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载动画
     */
    private void showLoading() {
        // A dialog is only created when none is held, so repeated calls during loading show a
        // single dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载动画
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            // While the activity is finishing, the dialog is neither cancelled nor released here,
            // so the reference stays set.
            if (!this.isFinishing()) {
                loadingDialog.cancel();
                loadingDialog = null;
            }
        }
    }

    public void showLoadingDelayed() {
        // After 1000 ms, ShowLoadingRunnable ends the pull view's refresh state; this timer runs
        // independently of when the started requests finish.
        new Handler().postDelayed(new ShowLoadingRunnable(this), 1000);
    }

    final void loadGames(boolean showLoading) {
        // The query uses firmId, groupId, Constants.pageSize and pageIndex as it is when called,
        // so callers change pageIndex first.
        String url = Constants.baseUrl + "game/list/list?company_id=" + firmId + "&group_id=" + groupId + "&count=" + Constants.pageSize + "&page=" + pageIndex;

        // onCreate passes true and the refresh listener passes false, so a pull refresh does not
        // open the dialog.
        if (showLoading) {
            showLoading();
        }

        RequestBuilder requestBuilder = OkHttpManager.newRequestBuilder();
        requestBuilder.url(url);
        ((GetRequest) requestBuilder).build().execute(new GameListCallback(this));
    }
}
