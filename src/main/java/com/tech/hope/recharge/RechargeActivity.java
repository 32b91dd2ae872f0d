/*
 * Recharge center screen. onCreate tints the status bar, reads "recharge_type", sets up views,
 * then requests the payment menu from the server. AccountLoginPwdClickListener parses the reply
 * and fills tabLayout with menu names and ids, selecting rechargeType. A tab click calls
 * switchTab, which shows one of three fragments in fl_content, creating it on first use, and hides
 * the others. tabLayout and rechargeType are package-private so that callback class can reach
 * them.
 */
package com.tech.hope.recharge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.network2.OkHttpManager;
import app.network2.request.BaseRequestBuilder;
import app.network2.request.RequestBuilder;
import app.ui.StatusBarUtil;
import app.util.Constants;

import com.tech.hope.base.BaseActivity;
import com.tech.hope.lottery.commen.CenterTabLayout;
import com.tech.hope.lottery.commen.CustomerServiceUrlFetcher;
import com.tech.hope.lottery.mine.recording.RechargeRecordingActivity;
import com.tech.hope.lottery.mine.server.CustomServerActivity;
import com.tech.hope.recharge.bank.BankTransferFragment;
import com.tech.hope.recharge.adapter.QuickTopUpFragment;
import com.tech.hope.recharge.online.OnlinePaymentFragment;
import com.tech.jingcai.lottery.R;

/**
 * 充值中心activity
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hidden until the menu reply arrives; AccountLoginPwdClickListener makes it visible and fills
     * its tabs.
     */
    CenterTabLayout tabLayout;

    /**
     * Id of the tab to preselect; it is null when the activity was started without the extra that
     * newIntent sets.
     */
    String rechargeType;
    private FragmentManager fragmentManager;
    /**
     * Each fragment is created on its first selection and then kept, hidden and shown, so it keeps
     * its state across tab switches.
     */
    private OnlinePaymentFragment onlineFragment;
    private BankTransferFragment bankFragment;
    private QuickTopUpFragment quickTopUpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Same tint rule as the success screen: white on API 23 and up, #f4f4f4 only on API 22,
        // none at or below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.parseColor("#f4f4f4"));
        }
        StatusBarUtil.setup(getWindow().getDecorView());
        rechargeType = getIntent().getStringExtra("recharge_type");
        // Must be set before any tab click can reach switchTab.
        fragmentManager = getSupportFragmentManager();
        // setupViews runs before loadPaymentMenu because the reply handler writes into tabLayout.
        setupViews();
        loadPaymentMenu();
    }

    private void setupViews() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_service).setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        tabLayout = (CenterTabLayout) findViewById(R.id.tl_type);
        tabLayout.setLayout(R.layout.common_recharge_tab);
        tabLayout.setColors(R.color.color_ffffff, R.color.color_font1, R.drawable.solid_cd3c29_corner3_shape, R.drawable.solid_ffffff_stroke_cd3c29_corner3_shape);
        tabLayout.setOnTabClickListener(type -> switchTab(type));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_service:
                openCustomerService();
                break;
            case R.id.tv_detail:
                startActivity(new Intent(this, RechargeRecordingActivity.class));
                break;
        }
    }

    /**
     * Builds an intent that carries the tab id to preselect under the "recharge_type" key read in
     * onCreate.
     */
    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra("recharge_type", type);
        return intent;
    }

    private void loadPaymentMenu() {
        // The loading indicator shown here is dismissed by AccountLoginPwdClickListener in both
        // onResponse and onError.
        showLoading();
        String url = Constants.baseUrl + "newpayment/payment-pro/menu";
        RequestBuilder builder = OkHttpManager.newRequestBuilder();
        builder.url(url);
        ((BaseRequestBuilder) builder).build().execute(new AccountLoginPwdClickListener(this));
    }

    private void openCustomerService() {
        // Constants.pendingText caches the customer-service URL. When it is empty, a
        // CustomerServiceUrlFetcher gets a callback that stores the reported URL and opens
        // CustomServerActivity only for a non-empty one. An empty result leaves the cache empty,
        // so the next tap goes through this branch again.
        if (TextUtils.isEmpty(Constants.pendingText)) {
            showLoading();
            CustomerServiceUrlFetcher urlFetcher = new CustomerServiceUrlFetcher();
            urlFetcher.setCallback(url -> {
                dismissLoading();
                Constants.pendingText = url;
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(this, CustomServerActivity.class));
                }
            });
        } else {
            startActivity(new Intent(this, CustomServerActivity.class));
        }
    }

    /**
     * Null checks skip fragments whose tab has not been selected yet, since those were never added
     * to the transaction.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (onlineFragment != null) {
            transaction.hide(onlineFragment);
        }
        if (bankFragment != null) {
            transaction.hide(bankFragment);
        }
        if (quickTopUpFragment != null) {
            transaction.hide(quickTopUpFragment);
        }
    }

    /**
     * Maps tab id "1" to the online payment fragment, "2" to bank transfer and "3" to quick
     * top-up. For example, the first switchTab("2") hides any existing fragment, creates
     * BankTransferFragment and adds it to fl_content, and a later switchTab("2") only shows it
     * again. Any other id maps to -1, so every fragment stays hidden.
     */
    private void switchTab(String type) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        int index;
        switch (type) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                if (onlineFragment == null) {
                    onlineFragment = new OnlinePaymentFragment();
                    ft.add(R.id.fl_content, onlineFragment);
                } else {
                    ft.show(onlineFragment);
                }
                break;
            case 1:
                if (bankFragment == null) {
                    bankFragment = new BankTransferFragment();
                    ft.add(R.id.fl_content, bankFragment);
                } else {
                    ft.show(bankFragment);
                }
                break;
            case 2:
                if (quickTopUpFragment == null) {
                    quickTopUpFragment = new QuickTopUpFragment();
                    ft.add(R.id.fl_content, quickTopUpFragment);
                } else {
                    ft.show(quickTopUpFragment);
                }
                break;
        }
        // The transaction is committed even for an unknown id, in which case it only hides
        // fragments.
        ft.commit();
    }
}
