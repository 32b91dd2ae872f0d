/*
 * Shows one tournament's details, loaded from the get-info endpoint with the id extra supplied by
 * TournamentClickListener. onCreate builds the views, then loads only when that id is present;
 * loadData shows the loading dialog itself and sends the response to TournamentDetailCallback.
 * refreshList binds items, a list of maps keyed by rank and amount, to a SimpleAdapter. The status
 * button, the win button and the top bar's right text pass their taps to listener classes in this
 * package.
 */
package com.tech.hope.lottery.firstpage.championship;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.network2.request.BaseRequestBuilder;
import app.network2.request.RequestBuilder;
import app.ui.StatusBarUtil;
import app.util.Constants;

import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.List;
import java.util.Map;

public class TournamentDetailActivity extends Activity {
    /**
     * Package-visible, like the other fields that lack a modifier, so classes in this package can
     * reach them.
     */
    TextView title;
    TextView time;
    Button status;
    TextView limit;
    Button winButton;
    ListView listView;
    private LoadingDialog loadingDialog;

    String matchId;
    String statusText;

    private SimpleAdapter adapter;
    /**
     * Prize rows; each map supplies "rank" and "amount" to the two text views of
     * item_firstpage_tournament_detail.
     */
    List<Map<String, String>> items;
    int unusedCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firstpage_tournament_detail);

        initViews();

        // Without an id no request is sent and no dialog is shown, so the views stay as inflated.
        matchId = getIntent().getStringExtra("id");
        if (matchId != null) {
            loadData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keep the list from taking focus
        listView.setFocusable(false);
    }

    /**
     * Unlike the list screens, this method raises the loading dialog itself, so every call shows
     * one unless one is already held.
     */
    final void loadData() {
        // matchId is appended as is, so id 42 gives gamematch/game-match/get-info?id=42.
        String url = Constants.baseUrl + "gamematch/game-match/get-info?id=" + matchId;

        showLoading();
        RequestBuilder request = OkHttpManager.newRequestBuilder();
        request.url(url);
        ((BaseRequestBuilder) request).build().execute(new TournamentDetailCallback(this));
    }

    private void initViews() {
        title = findViewById(R.id.firstpage_tournament_title);
        time = findViewById(R.id.firstpage_tournament_time);
        status = findViewById(R.id.firstpage_tournament_status);
        limit = findViewById(R.id.firstpage_tournament_limit);
        winButton = findViewById(R.id.firstpage_tournament_win);
        listView = findViewById(R.id.firstpage_tournament_listview);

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
        commonTopBar.setTitle(getString(R.string.title_tournament_detail));
        commonTopBar.setLeftImage(R.drawable.chating_toolbar_iv_left);
        commonTopBar.setBackgroundColor(Color.WHITE);
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setRightTextColor(Color.BLACK);

        // Back is handled by TournamentBackListener, and the right text opens rules through
        // RulesClickListener.
        commonTopBar.setLeftClickListener(new TournamentBackListener(this));
        commonTopBar.setRightText("\u89c4\u5219");
        commonTopBar.setRightClickListener(new RulesClickListener(this));

        // The status button doubles as the entry action, and the win button is routed to
        // WinnersClickListener.
        status.setOnClickListener(new EnterGameClickListener(this));
        winButton.setOnClickListener(new WinnersClickListener(this));
    }

    /**
     * SimpleAdapter is built over the list object currently in items and maps the keys rank and
     * amount to the two row text views; later calls only notify it, and this screen has no no-data
     * view.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new SimpleAdapter(this, items, R.layout.item_firstpage_tournament_detail,
                    new String[]{"rank", "amount"}, new int[]{R.id.item_tournament_detail_rank, R.id.item_tournament_detail_amount});
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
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

    @Override
    protected void onDestroy() {
        // Cancels any dialog still held before the window is destroyed.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        super.onDestroy();
    }
}
