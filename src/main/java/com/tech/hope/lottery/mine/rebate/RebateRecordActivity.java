/*
 * Rebate records screen with two tabs: a list of per-company rebate totals loaded from the server,
 * and a web page loaded once at creation. The list is requested with a quick_time period chosen in
 * a filter dialog; each choice maps an index into dateOptions to a period code and fetches again.
 * RebateRecordCallback fills recyclerView and the three totals views, which is why they are
 * package-private. A single loading dialog is shown for a request and cleared by hideLoading when
 * the callback runs.
 */
package com.tech.hope.lottery.mine.rebate;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.widget.LoadingDialog;
import com.tech.hope.widget.RecordingTimeDialog;
import com.tech.jingcai.lottery.R;

/**
 * 返水记录界面
 */
public class RebateRecordActivity extends AppCompatActivity implements View.OnClickListener {

    private RadioGroup tabGroup;
    private RadioButton recordRadio;
    private RadioButton proportionRadio;
    private TextView filterView;
    private LinearLayout recordLayout;
    private WebView webView;

    /**
     * Package-private so RebateRecordCallback can set the adapter and write the totals row
     * (company label, bet total, rebate total).
     */
    RecyclerView recyclerView;
    TextView companyText;
    TextView betText;
    TextView rebateText;

    /**
     * Labels shown by the filter dialog. Their order must match the index-to-code switch in
     * showFilterDialog.
     */
    private final String[] dateOptions = new String[]{"昨日", "本周", "上周", "本月", "上月"};
    /**
     * The initial values pair index 0 with "yesterday", so the first load and the dialog's
     * preselected option agree.
     */
    private int selectedIndex = 0;
    private String dateType = "yesterday";
    private LoadingDialog loadingDialog;

    /**
     * Handles the back arrow and the filter text. Other ids registered here would fall through
     * without effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_filtrate:
                showFilterDialog();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before loadRecords, because the callback writes into the views it
        // looks up.
        setContentView(R.layout.activity_rebate_record);
        initView();
        loadRecords();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        tabGroup = findViewById(R.id.rg_rebate_group);
        recordRadio = findViewById(R.id.rb_rebate_record);
        proportionRadio = findViewById(R.id.rb_rebate_proportion);
        filterView = findViewById(R.id.tv_filtrate);
        filterView.setOnClickListener(this);

        recordLayout = findViewById(R.id.ll_rebate_record);
        recyclerView = findViewById(R.id.recycler_view);
        companyText = findViewById(R.id.tv_company);
        betText = findViewById(R.id.tv_bet);
        rebateText = findViewById(R.id.tv_rebate);

        webView = findViewById(R.id.web_view);

        // Switching tabs only toggles visibility. No request is made, so the list keeps its last
        // loaded period.
        tabGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_rebate_record:
                    showRecordView(true);
                    break;

                case R.id.rb_rebate_proportion:
                    showRecordView(false);
                    break;

                default:
                    break;
            }
        });

        // The divider decoration uses the app's own drawable in place of the default divider.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_item_divider));
        recyclerView.addItemDecoration(itemDecoration);

        //get webView setting
        WebSettings ws = webView.getSettings();
        // enable JavaScript
        ws.setJavaScriptEnabled(true);
        ws.setAppCacheEnabled(true);// app cache
        ws.setSupportMultipleWindows(true);// allow multiple windows
        ws.setDomStorageEnabled(true);// open dom storage
        ws.setDatabaseEnabled(true);// open database storage

        // The page is loaded once here, whichever tab is active, so it is ready when the second
        // tab is opened.
        webView.loadUrl(Constants.baseUrl + "article/show/page?code=gameback&hidetitle=1");

        // Opens on the records tab, with the list and filter visible and the web page hidden.
        showRecordView(true);
    }

    /**
     * Sends the current dateType as quick_time. The request is tagged with this activity, and its
     * reply goes to RebateRecordCallback.
     */
    private void loadRecords() {
        String url = Constants.baseUrl + "game/reward/all-company-reward";
        showLoading();
        OkHttpManager.newRequestBuilder().url(url).tag(this)
                .addParam("quick_time", this.dateType)
                .build().execute(new RebateRecordCallback(this));
    }

    private void showFilterDialog() {
        RecordingTimeDialog dialog = new RecordingTimeDialog(this, selectedIndex, dateOptions, false);
        // The index is stored before the switch. An index outside 0 to 4 updates selectedIndex but
        // keeps the previous dateType, and the list is still reloaded.
        dialog.setListener(index -> {
            selectedIndex = index;
            switch (selectedIndex) {
                case 0:
                    dateType = "yesterday";
                    break;

                case 1:
                    dateType = "thisweek";
                    break;

                case 2:
                    dateType = "lastweek";
                    break;

                case 3:
                    dateType = "thismonth";
                    break;

                case 4:
                    dateType = "lastmonth";
                    break;

                default:
                    break;
            }
            // Every selection reloads, even when the same option is picked again.
            loadRecords();
        });
        dialog.show();
    }

    /**
     * A dialog is created only when none is held, so overlapping requests share one spinner. The
     * first hideLoading then closes it.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * Nulling the field after cancel lets the next showLoading create and show a fresh dialog.
     */
    void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Shows either the record list with its filter or the web page, never both. Passing true
     * selects the list.
     */
    private void showRecordView(boolean visible) {
        recordLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        webView.setVisibility(visible ? View.GONE : View.VISIBLE);
        filterView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
