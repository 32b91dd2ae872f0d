/*
 * Fetches the member's quota list and shows it as a four-column list. loadQuota raises the loading
 * dialog and sends a GET request tagged with this activity. QuotaListCallback then takes the
 * dialog down, fills quotaList with Card objects and calls refreshAdapter, which turns each card
 * into a row map for a SimpleAdapter. onDestroy cancels the dialog and every tagged request.
 */
package com.tech.hope.lottery.mine.agent;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import app.network2.OkHttpManager;
import app.util.Constants;

import com.tech.hope.bean.Card;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.CommonCustomDialog;
import com.tech.hope.widget.LoadingDialog;
import com.tech.jingcai.lottery.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配额查询
 */
public class CheckQuotaActivity extends Activity {

    private ListView listView;
    private LoadingDialog loadingDialog;
    /**
     * Filled by QuotaListCallback. refreshAdapter reads it without a null check, so it must be set
     * before that method runs.
     */
    ArrayList<Card> quotaList;
    private List<Map<String, Object>> adapterData;

    final void refreshAdapter() {
        // One row list is reused across refreshes by clearing it instead of allocating a new one.
        if (adapterData == null) {
            adapterData = new ArrayList<>();
        } else {
            adapterData.clear();
        }

        for (int index = 0; index < quotaList.size(); index++) {
            Map<String, Object> map = new HashMap<>();
            // Rebate is shown with a percent sign, for example "5" becomes "5%". Body holds the
            // limit, footer the used count and caption the remaining count.
            map.put("rebate", quotaList.get(index).getSubtitle() + "%");
            map.put("number", quotaList.get(index).getBody());
            map.put("used", quotaList.get(index).getFooter());
            map.put("overage", quotaList.get(index).getCaption());
            adapterData.add(map);
        }
        // Keys in the String array pair by index with the view ids, so rebate fills the first id
        // and overage the last.
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, adapterData,
                R.layout.item_mine_agent_check_quota, new String[]{"rebate", "number", "used", "overage"},
                new int[]{R.id.item_agent_checkquota_rebate, R.id.item_agent_checkquota_number,
                        R.id.item_agent_checkquota_used, R.id.item_agent_checkquota_overage});

        listView.setAdapter(simpleAdapter);
    }

    private void showLoading() {
        // Only one dialog exists at a time; dismissLoading clears the field so the next load can
        // create another.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_agent_check_quota);

        initViews();
        loadQuota();
    }

    @Override
    protected void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        OkHttpManager.getDefault().cancel(this);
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
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void loadQuota() {
        showLoading();
        String requestUrl = Constants.baseUrl + "member/account/quota-list";
        OkHttpManager.newRequestBuilder().url(requestUrl).tag(this).build().execute(new QuotaListCallback(CheckQuotaActivity.this));
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.agent_check_quota_listview);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_lookover_quota));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setLeftClickListener(new CloseQuotaClickListener(this));
    }

    /**
     * 提示框
     */
    final void showMessage(String message) {
        final CommonCustomDialog messageHint = new CommonCustomDialog(CheckQuotaActivity.this, message, getString(R.string.str_dialog_btn), -1);
        messageHint.setCancelable(false);
        messageHint.show();
    }

    final void dismissLoading() {
        // While the activity is finishing the dialog is left for onDestroy to cancel.
        if (loadingDialog != null && !this.isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
