/*
 * Hosts two tab fragments in one FrameLayout: position 0 shows a WithdrawFragment and position 1 a
 * TurnInFragment. Each fragment is created on first use and afterwards only hidden and shown, so
 * its state survives tab switches. onAttachFragment adopts instances the fragment manager attaches
 * while the matching field is still null, which keeps showTab from adding a second copy. The top
 * bar opens WithdrawAddCardActivity through the bank fragment, and each tab click also cancels
 * network requests tagged with this activity.
 */
package com.tech.hope.lottery.mine.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import app.network2.OkHttpManager;

import com.tech.hope.lottery.base.AppManager;
import com.tech.hope.lottery.commen.CommonTopBar;
import com.tech.hope.widget.HorionzalViewFlowLine;
import com.tech.jingcai.lottery.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

/**
 * Withdraw screen with tabs for transferring to a bank card or into the balance account.
 */
public class WithdrawActivity extends AppCompatActivity {


    private FragmentManager fragmentManager = this.getSupportFragmentManager();

    private HorionzalViewFlowLine tabLayout;
    private FrameLayout contentLayout;

    private WithdrawFragment bankFragment;
    private TurnInFragment balanceFragment;


    /**
     * Index of the visible tab, 0 at start to match the showTab(0) call in setupViews.
     */
    protected int currentTab = 0;

    private void setupViews() {
        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setTitle(getString(R.string.str_withdraw_account));
        topBar.setLeftImage(R.drawable.commen_back_selector);
        topBar.setRightText(getString(R.string.str_withdraw_addcard));
        topBar.setLeftClickListener(v -> {
            AppManager.getInstance().finishActivities();
        });
        topBar.setRightClickListener(v -> {
            Intent intent = new Intent(WithdrawActivity.this, WithdrawAddCardActivity.class);
            // Launched through the fragment so the result for code 27 reaches its
            // onActivityResult; showTab(0) in setupViews has already created bankFragment before
            // this can be clicked.
            bankFragment.startActivityForResult(intent, 27);
        });

        tabLayout = (HorionzalViewFlowLine) findViewById(R.id.tab_layout);
        contentLayout = (FrameLayout) findViewById(R.id.fl_content);

        final List<String> titles = Arrays.asList("转出到银行卡", "转入到余额宝");
        tabLayout.setVisibleCount(2, false);
        tabLayout.setTabs(Arrays.asList("转出到银行卡", "转入到余额宝"), 0);
        tabLayout.setOnClickListener((tabs, position) -> {
            if (titles != null && titles.size() > 0) {
                // Runs before currentTab is overwritten because the old value is the starting
                // point, e.g. going from tab 0 to tab 1 calls moveIndicator(0, 1, 2) with two
                // tabs.
                tabLayout.moveIndicator(currentTab, position, tabs.size());
                currentTab = position;
                showTab(position);
                OkHttpManager.getDefault().cancel(WithdrawActivity.this);
            }
        });

        showTab(0);

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only the first fragment of each type is kept; a later attach of the same type leaves the
        // field unchanged.
        if (bankFragment == null && fragment instanceof WithdrawFragment) {
            bankFragment = (WithdrawFragment) fragment;
        }

        if (balanceFragment == null && fragment instanceof TurnInFragment) {
            balanceFragment = (TurnInFragment) fragment;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        AppManager.getInstance().addActivity(new WeakReference<Activity>(this));
        setupViews();
        initData();
    }

    private void showTab(int position) {
        // Hides every existing fragment, then adds or shows the chosen one in a single
        // transaction; e.g. the first switch to 1 hides bankFragment and adds a new TurnInFragment
        // into fl_content.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        hideFragments(transaction);
        // Any position other than 0 or 1 commits with both fragments hidden.
        switch (position) {
            case 0:
                if (bankFragment == null) {
                    bankFragment = new WithdrawFragment();
                    transaction.add(R.id.fl_content, bankFragment);
                } else {
                    transaction.show(bankFragment);
                }

                break;
            case 1:
                if (balanceFragment == null) {
                    balanceFragment = new TurnInFragment();
                    transaction.add(R.id.fl_content, balanceFragment);
                } else {
                    transaction.show(balanceFragment);
                }

                break;
        }


        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (bankFragment != null) {
            transaction.hide(bankFragment);
        }
        if (balanceFragment != null) {
            transaction.hide(balanceFragment);
        }
    }

    private void initData() {

    }
}
