/*
 * Two-tab screen that hosts an activity list and a prize record list in one container and switches
 * between them by hiding and showing fragments. onCreate reads the unread count from the intent,
 * and initViews opens tab 0 and wires the tab group, back button and right-hand text. Each
 * fragment is created on the first visit to its tab and reused after that, and onAttachFragment
 * picks up instances the FragmentManager restores. filterRequested makes the next visit to the
 * prize tab open with type "1" or reload, and the unread badge is refreshed on every switch.
 */
package com.tech.hope.lottery.mine.activitycenter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tech.jingcai.lottery.R;

public class ActivityCenterActivity extends FragmentActivity {

    private String TAG = "ActivityCenterActivity";

    RadioGroup tabGroup;

    private ImageView backButton;
    private TextView unreadBadge;
    private TextView rightText;

    private FragmentManager fragmentManager;
    private ActivityListFragment applyFragment;
    PrizeRecordingFragment filterFragment;

    /**
     * Replaced in onCreate by the "unread" extra; a value of "0" hides the badge.
     */
    String unreadCount = "0";

    /**
     * Read and reset by the next showTab(1).
     */
    boolean filterRequested = false;

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only empty fields are filled, so fragments that the FragmentManager restores after
        // recreation are reused, and showTab does not add a second copy.
        if (applyFragment == null && fragment instanceof ActivityListFragment) {
            applyFragment = (ActivityListFragment) fragment;
        }

        if (filterFragment == null && fragment instanceof PrizeRecordingFragment) {
            filterFragment = (PrizeRecordingFragment) fragment;
        }
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_activity_center);

        unreadCount = getIntent().getStringExtra("unread");

        initFragmentManager();

        initViews();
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
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initViews() {
        tabGroup =  (RadioGroup)findViewById(R.id.mine_activity_center_group);

        backButton = (ImageView) findViewById(R.id.mine_activity_center_back);
        unreadBadge = (TextView)findViewById(R.id.mine_activity_center_msg);
        rightText = (TextView)findViewById(R.id.mine_activity_center_right);

        backButton.setOnClickListener(new FinishClickListener(this));


        showTab(0);

        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

        rightText.setOnClickListener(new ApplyRecordingClickListener(this));

    }

    final void updateUnreadBadge() {
        // With a non-zero count the look follows the checked tab: white text on the red ball on
        // the prize tab, red text on the white ball on any other tab.
        if (unreadCount.equals("0")) {
          unreadBadge.setVisibility(View.GONE);
        }else {
          if (tabGroup.getCheckedRadioButtonId() == R.id.mine_activity_center_prize) {
            unreadBadge.setTextColor(Color.WHITE);
            unreadBadge.setBackgroundResource(R.drawable.mine_message_red_ball);
          }else {
            unreadBadge.setTextColor( ContextCompat.getColor(this, R.color.color_cd3c29));
            unreadBadge.setBackgroundResource(R.drawable.mine_message_white_ball);
          }
          unreadBadge.setVisibility(View.VISIBLE);
          unreadBadge.setText(unreadCount);
        }

    }

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
    }

    void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Both fragments are hidden first, so only the one chosen below is visible after commit.
        hideFragments(transaction);

        switch (index) {
            case 0: {
                rightText.setText(getString(R.string.str_apply_recording));
                if (applyFragment == null) {
                    applyFragment = new ActivityListFragment();
                    transaction.add(R.id.mine_activity_center_content, applyFragment);
                    applyFragment.setOnEmptyListener(new PrizeTabSwitcher(this));
                } else {
                    transaction.show(applyFragment);
                }
                break;
            }

            case 1:
                rightText.setText(getString(R.string.str_filter));
                if (filterFragment == null) {
                    filterFragment = new PrizeRecordingFragment();
                    // On first creation the filter goes in as the "type" argument with value "1".
                    if (filterRequested){
                        Bundle bundle = new Bundle();
                        bundle.putString("type","1");
                        filterFragment.setArguments(bundle);
                        filterRequested = false;
                    }
                    transaction.add(R.id.mine_activity_center_content, filterFragment);
                    filterFragment.setCountListener(new TextResultCallback(this));
                } else {
                    transaction.show(filterFragment);
                    // An existing fragment is already attached, and setArguments would throw then,
                    // so it is told to reset and reload.
                    if (filterRequested) {
                        filterFragment.resetAndReload();
                        filterRequested = false;
                    }
                }
                break;
        }

        // Runs before commit and reads the checked radio button, so the badge matches the tab
        // being shown.
        updateUnreadBadge();

        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {

        if (applyFragment != null) {
            transaction.hide(applyFragment);
        }

        if (filterFragment != null) {
            transaction.hide(filterFragment);
        }
    }
}
